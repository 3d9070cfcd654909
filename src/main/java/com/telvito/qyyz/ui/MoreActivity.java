/*
 * Lists boxes in a two-column grid whose title depends on the MODE_UNIVERSAL extra. The first load
 * and onReload both call getBoxList("0"), and loadBoxList replaces the adapter's items with each
 * result. Tapping an item logs a Umeng event with the box name, then opens that box through
 * Navigator.openProduct.
 */
package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.MoreContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.presenter.MorePresenter;
import com.telvito.qyyz.ui.adapter.MoreAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity<MorePresenter> implements MoreContract.View {
    /**
     * Intent extra key; the value 1 selects the alternate title, and any other value, including a
     * missing extra read as 0, shows text_more.
     */
    public static final String MODE_UNIVERSAL = "modeUniversal";

    /**
     * Set by MoreActivity_ViewBinding; package-private so the binding can assign them.
     */
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.rvBox)
    RecyclerView rvBox;

    private MoreAdapter moreAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        if (getIntent().getIntExtra(MODE_UNIVERSAL, 0) != 1) {
            tvAction.setText(R.string.text_more);
        } else {
            tvAction.setText("万能卡");
        }

        rvBox.setLayoutManager(new GridLayoutManager(this, 2));
        moreAdapter = new MoreAdapter(R.layout.item_more);
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped box drives both the analytics event and the product screen.
                BoxEntity boxEntity = moreAdapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                map.put("type", "点击盲盒");
                map.put("name", boxEntity.getName());
                // The event is recorded before navigating, under the box_Model id with the box
                // name attached.
                MobclickAgent.onEventObject(App.getInstance(), "box_Model", map);
                Navigator.openProduct(MoreActivity.this, boxEntity);
            }
        });
        rvBox.setAdapter(moreAdapter);
        mPresenter.getBoxList("0");
    }

    @Override
    public void onReload() {
        mPresenter.getBoxList("0");
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
        // Replaces the whole list rather than appending.
        moreAdapter.setNewInstance(data);
    }
}

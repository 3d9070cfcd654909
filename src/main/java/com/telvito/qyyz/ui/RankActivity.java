package com.telvito.qyyz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.RankContract;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.presenter.RankPresenter;
import com.telvito.qyyz.ui.adapter.RankAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜: one list of ranked buyers (place, phone, amount spent and the goods won), loaded once on
 * open and again from the error state.
 */
public class RankActivity extends BaseActivity<RankPresenter> implements RankContract.View {

    @BindView(R.id.rvRank)
    RecyclerView rvRank;
    @BindView(R.id.tvRank)
    TextView tvRank;

    private RankAdapter rankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(R.layout.item_rank);
        rvRank.setAdapter(rankAdapter);
        // The first load runs only after the adapter is set, so loadRankData always has an adapter
        // to fill; onReload repeats the same request.
        mPresenter.getRankData();
    }

    @Override
    public void onReload() {
        mPresenter.getRankData();
    }

    @OnClick(R.id.layoutBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.layoutBack) {
            finish();
        }
    }

    /**
     * A null answer shows an empty list rather than keeping an old one.
     */
    @Override
    public void loadRankData(List<RankEntity> data) {
        dismiss();
        // The adapter gets its own copy, so later changes to the list the presenter passed do not
        // reach the shown rows.
        rankAdapter.setNewInstance(data == null ? new ArrayList<>() : new ArrayList<>(data));
    }
}

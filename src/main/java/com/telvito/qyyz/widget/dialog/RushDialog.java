/*
 * Shows two lists built from a CombinationEntity: a single row of type cells from its parent list,
 * and a vertical product list from its child list. Callers pass the entity through setData before
 * the views are initialised. initEvents then reads it once and fills both adapters, and does
 * nothing if no data was set. The close area is the only click that is handled, and it dismisses
 * the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.CombinationEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.ProductAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;

import java.util.List;

public class RushDialog extends BaseDialog {

    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    private CombinationEntity data;

    /**
     * The argument Bundle stays empty and the entity is kept only in a plain field. A dialog
     * rebuilt from its arguments alone therefore has no data until setData is called again.
     */
    public static RushDialog getInstance() {
        Bundle bundle = new Bundle();
        RushDialog homeChoiceDialog = new RushDialog();
        homeChoiceDialog.setArguments(bundle);
        return homeChoiceDialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rush;
    }


    @Override
    protected void initEvents() {
        // With no data, both RecyclerViews are left without layout managers or adapters, and
        // typeAdapter and productAdapter stay null.
        if (null == data) {
            return;
        }
        // The span count falls back to 1 for a null or empty list, because GridLayoutManager
        // rejects a span count below 1. For example, three types give a span count of 3, and none
        // gives 1.
        List<GiftEntity> parent = data.getParent();
        // 类型采用GridLayout，每种类型占一列
        rvType.setLayoutManager(new GridLayoutManager(requireContext(), CollectionUtils.isEmpty(parent) ? 1 : parent.size()));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(parent);
        // 商品列表采用LinearLayout 实现
        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        rvProduct.setAdapter(productAdapter);
        productAdapter.setNewInstance(data.getChild());

    }

    /**
     * Returns this so the call can be chained after getInstance. It only affects the lists if it
     * runs before initEvents.
     */
    public RushDialog setData(CombinationEntity data) {
        this.data = data;
        return this;
    }

    @OnClick({ R.id.layoutClose })
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.layoutClose) {
            dismiss();
        }

    }
}

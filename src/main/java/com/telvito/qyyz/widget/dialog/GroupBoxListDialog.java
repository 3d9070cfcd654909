/*
 * Shows a combination box as a single row of type entries above a vertical list of products, both
 * filled from the CombinationEntity given to setData. setData must come before the views are
 * built, because initEvents reads it only once. With no data, neither list gets a layout manager
 * or an adapter. The close area dismisses the dialog.
 */
package com.telvito.qyyz.widget.dialog;

import android.os.Bundle;
import android.view.View;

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

/**
 * 组合礼盒展示
 */
public class GroupBoxListDialog extends BaseDialog {
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvProduct)
    RecyclerView rvProduct;
    private TypeAdapter typeAdapter;
    private ProductAdapter productAdapter;
    private CombinationEntity data;

    public static GroupBoxListDialog getInstance() {
        Bundle bundle = new Bundle();
        GroupBoxListDialog dialog = new GroupBoxListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_group_box_list;
    }

    @Override
    protected void initEvents() {
        if (null == data) {
            return;
        }
        List<GiftEntity> parent = data.getParent();
        // One column per parent entry keeps all types on one row, so 3 entries give 3 columns.
        // Null or empty falls back to 1, because GridLayoutManager rejects a span count below 1.
        rvType.setLayoutManager(new GridLayoutManager(requireContext(), CollectionUtils.isEmpty(parent) ? 1 : parent.size()));
        typeAdapter = new TypeAdapter(R.layout.item_type);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setNewInstance(parent);

        rvProduct.setLayoutManager(new LinearLayoutManager(requireContext()));
        productAdapter = new ProductAdapter(R.layout.item_product);
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvProduct.setAdapter(productAdapter);
        productAdapter.setNewInstance(data.getChild());
    }

    /**
     * Only stores the reference; nothing on screen changes if it is called after initEvents.
     */
    public GroupBoxListDialog setData(CombinationEntity data) {
        this.data = data;
        return this;
    }

    @OnClick(R.id.layoutClose)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutClose) {
            dismiss();
        }
    }
}

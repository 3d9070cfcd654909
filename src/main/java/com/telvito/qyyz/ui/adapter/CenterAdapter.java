/*
 * Supplies TextEntity rows with the given layout but binds no data, so each row shows the layout
 * exactly as inflated.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.entity.TextEntity;

public class CenterAdapter extends BaseQuickAdapter<TextEntity, BaseViewHolder> {

    public CenterAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextEntity item) {
    }
}

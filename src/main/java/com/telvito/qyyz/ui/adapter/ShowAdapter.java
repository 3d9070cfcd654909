/*
 * Lists BoxEntity items as plain text rows, writing each item's name into tvShow; the adapter sets
 * no image and no click handling.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class ShowAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public ShowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        helper.setText(R.id.tvShow, item.getName());
    }
}

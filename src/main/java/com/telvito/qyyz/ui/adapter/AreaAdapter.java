/*
 * Binds AreaEntity rows in a list by setting each row's tvArea text to the entity's name, using
 * the row layout whose resource id the caller passes in.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.AreaEntity;

public class AreaAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {

    public AreaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaEntity item) {
        helper.setText(R.id.tvArea, item.getName());

    }
}

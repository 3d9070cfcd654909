/*
 * Draws indicator dots for CommodityEntity banner entries. The dot whose position equals mPosition
 * is selected, and setPosition moves the selection by rebinding only the previous row and the new
 * row.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

public class CircleAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {

    /**
     * Starts at 0, so the first dot is selected before any setPosition call.
     */
    private int mPosition = 0;

    public CircleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity.GoodsBannerVosDTO item) {
        helper.getView(R.id.indicatorView).setSelected(mPosition == getItemPosition(item));
    }

    public void setPosition(int position) {
        //修改之前
        int indexBefore = mPosition;
        mPosition = position;
        notifyItemChanged(indexBefore);
        //修改之后
        notifyItemChanged(mPosition);
    }

}

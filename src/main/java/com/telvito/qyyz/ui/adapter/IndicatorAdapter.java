/*
 * Marks as selected the single row whose binding position equals index. setIndex moves the
 * selection by refreshing only the previous row and the new row.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;

public class IndicatorAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    private int index = 0;

    public IndicatorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BoxEntity item) {
        holder.getView(R.id.tvIndicator).setSelected(index == holder.getBindingAdapterPosition());
    }

    public void setIndex(int i) {
        int temp = index;
        index = i;
        // The old row is rebound too, so it clears its selected state; if i equals the old index,
        // the same row is simply notified twice.
        notifyItemChanged(temp);
        notifyItemChanged(index);
    }
}

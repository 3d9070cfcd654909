/*
 * Shows the values of one goods attribute as selectable tags, selecting the tag whose id equals
 * the attribute's target id. The attribute object body is shared with the caller. setParamId
 * writes the chosen value's id into that object and refreshes all tags, so the selection is stored
 * in the entity itself.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;

import java.util.List;

public class NestedAdapter extends BaseQuickAdapter<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO, BaseViewHolder> {

    private CommodityEntity.GoodsAttrKeyVosDTO body;

    public NestedAdapter(int layoutResId, List<CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO> data,
                         CommodityEntity.GoodsAttrKeyVosDTO body) {
        super(layoutResId, data);
        this.body = body;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityEntity.GoodsAttrKeyVosDTO.GoodsAttrValVosDTO item) {
        holder.setText(R.id.tvParam, item.getAttrValue());
        holder.getView(R.id.tvParam).setSelected(item.getId() == body.getTargetId());
    }

    /**
     * Replaces the attribute without refreshing; tags keep their drawn state until the next
     * notify.
     */
    public void setBody(CommodityEntity.GoodsAttrKeyVosDTO body) {
        this.body = body;
    }

    public void setParamId(int position) {
        body.setTargetId(getItem(position).getId());
        // A full refresh is needed so the previously selected tag is redrawn unselected.
        notifyDataSetChanged();
    }
}

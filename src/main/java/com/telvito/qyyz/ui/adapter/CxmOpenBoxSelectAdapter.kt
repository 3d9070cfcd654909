/*
 * Fills the item_cxmselect_2to1 layout with an opened box's goods: Glide loads the icon and rank
 * icon, and the text shows the name and the price formatted through text_rmb. Unlike the
 * multi-select variant, it adds no click handling or width change.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.CxmOpenBoxEntity

class CxmOpenBoxSelectAdapter(data: MutableList<CxmOpenBoxEntity.GoodsListDTO>) : BaseQuickAdapter<CxmOpenBoxEntity.GoodsListDTO, BaseViewHolder>(
    R.layout.item_cxmselect_2to1, data
) {
    override fun convert(holder: BaseViewHolder, item: CxmOpenBoxEntity.GoodsListDTO) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.goodsImage))
        Glide.with(context).load(item.rankIcon).into(holder.getView<ImageView>(R.id.prankIcon))
        holder.setText(R.id.goodsName, item.goodsName)
        // The text_rmb string resource formats priceCash.
        holder.setText(R.id.price, context.getString(R.string.text_rmb, item.priceCash))
    }


}

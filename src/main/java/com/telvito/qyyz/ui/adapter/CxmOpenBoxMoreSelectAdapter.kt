/*
 * Shows the goods of an opened box in the item_cxmselect_2to1 layout with icon, rank icon, name
 * and price. It can also narrow each row when a width is given. Every row tap calls the same
 * no-argument onClick, so the callback does not learn which item was tapped.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.CxmOpenBoxEntity

class CxmOpenBoxMoreSelectAdapter(
    data: MutableList<CxmOpenBoxEntity.GoodsListDTO>,
    var onClick: () -> Unit,
    var witch: Int
) : BaseQuickAdapter<CxmOpenBoxEntity.GoodsListDTO, BaseViewHolder>(
    R.layout.item_cxmselect_2to1, data
) {
    override fun convert(holder: BaseViewHolder, item: CxmOpenBoxEntity.GoodsListDTO) {
        Glide.with(context).load(item.icon).into(holder.getView<ImageView>(R.id.goodsImage))
        Glide.with(context).load(item.rankIcon).into(holder.getView<ImageView>(R.id.prankIcon))
        holder.setText(R.id.goodsName, item.goodsName)
        holder.setText(R.id.price, context.getString(R.string.text_rmb, item.priceCash))
        val itemLayout = holder.getView<LinearLayout>(R.id.itemLayout)
        itemLayout.setOnClickListener { onClick() }
        // When witch is non-zero, each row gets the width witch / 4.5 truncated to an Int, so 1080
        // gives 240. When witch is zero, the layout's own width is kept.
        if (witch != 0) {
            val layoutParams = itemLayout.layoutParams
            layoutParams.width = (witch / 4.5).toInt()
            itemLayout.layoutParams = layoutParams
        }
    }

}

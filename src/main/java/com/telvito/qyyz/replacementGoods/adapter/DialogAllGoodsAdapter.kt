/*
 * Binds each goods entry in a list dialog to a row showing its selection state, image, name, cash
 * price, count and selection index. The adapter changes no data itself. The select icon hands the
 * item and its position to onSelect, and the minus and plus icons call onClick with false or true.
 * The caller therefore owns every change to isSelect, userCount and selectIndex, and must refresh
 * the row to show it.
 */
package com.telvito.qyyz.replacementGoods.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement
import com.telvito.qyyz.utils.ImageLoader

class DialogAllGoodsAdapter(
    data: ArrayList<GoodReplacement.MyGoodsListDTO>,
    var onClick: (Boolean, Int, GoodReplacement.MyGoodsListDTO) -> Unit,
    var onSelect: (GoodReplacement.MyGoodsListDTO, Int) -> Unit
) : BaseQuickAdapter<GoodReplacement.MyGoodsListDTO, BaseViewHolder>(
    R.layout.item_allgoods_layout,
    data
) {
    override fun convert(holder: BaseViewHolder, item: GoodReplacement.MyGoodsListDTO) {
        val itemSelectImg = holder.getView<View>(R.id.itemSelectImg)
        itemSelectImg.isSelected = item.isSelect
        ImageLoader.load(context, holder.getView<ImageView>(R.id.itemGoodsImg), item.icon)
        holder.setText(R.id.itemTextGoodName, item.goodsName)
        holder.setText(R.id.itemTextDJ, item.priceCash.toString())
        holder.setText(R.id.itemTextGoodNum, "数量:${item.userCount}")
        holder.setText(R.id.itemTextPosition, item.selectIndex.toString())

        // The position is read when the tap happens, not when the row is bound, so it follows
        // later moves; it is RecyclerView.NO_POSITION (-1) if the row is being removed.
        itemSelectImg.setOnClickListener {
            onSelect.invoke(item, holder.bindingAdapterPosition)
        }
        holder.getView<View>(R.id.itemImgJian).setOnClickListener {
            onClick.invoke(false, holder.bindingAdapterPosition, item)
        }

        holder.getView<View>(R.id.itemImgJia).setOnClickListener {
            onClick.invoke(true, holder.bindingAdapterPosition, item)
        }
    }


}

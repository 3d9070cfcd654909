/*
 * Binds wish rows with goods name, brand and creation date. When isSelect is true the right line
 * shows, the select marker hides and taps are ignored. Otherwise a tap calls onClick and then
 * flips the item's isOnClick flag and the marker's selected state.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.WishEntity

class WishAdapter(
    var onClick: (wish: WishEntity) -> Unit
) : BaseQuickAdapter<WishEntity, BaseViewHolder>(R.layout.item_wish_layout) {
    override fun convert(holder: BaseViewHolder, item: WishEntity) {
        holder.setText(R.id.title, item.goodsName).setText(R.id.marke, item.brand)
            .setText(R.id.time, item.createDate)
            .setGone(R.id.rightLine, !item.isSelect).setGone(R.id.selectItem, item.isSelect)
        val view = holder.getView<View>(R.id.selectItem)
        // Restoring the selected state from the model keeps a recycled row in step with its item.
        view.isSelected = item.isOnClick
        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            if (!item.isSelect) {
                // onClick sees the item before isOnClick is flipped.
                onClick(item)
                // The flag lives on the item, so the toggle survives rebinding without a notify
                // call.
                item.isOnClick = !item.isOnClick
                view.isSelected = item.isOnClick
            }
        }
    }
}

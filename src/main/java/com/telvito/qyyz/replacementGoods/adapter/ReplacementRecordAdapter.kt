/*
 * Binds each replacement order record to a row of icon, needed count, update date and order
 * number. Views come from two R classes, so each id must exist in item_replacementrecord_layout
 * under the package it is referenced from.
 */
package com.telvito.qyyz.replacementGoods.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.replacementGoods.entity.MhReplacementGoodsOrder
import com.telvito.qyyz.utils.ImageLoader

class ReplacementRecordAdapter :
    BaseQuickAdapter<MhReplacementGoodsOrder, BaseViewHolder>(R.layout.item_replacementrecord_layout) {
    /**
     * Order-record row; text1 and textEnter come from the com.telvito.xxsc R class, the rest from
     * com.telvito.qyyz.R.
     */
    override fun convert(holder: BaseViewHolder, item: MhReplacementGoodsOrder) {
        ImageLoader.load(context, holder.getView<ImageView>(R.id.imgLogo), item.icon)
        holder.setText(R.id.textContent, item.needCount)
        // The update date and order number are each placed into a string resource format, so the
        // resource supplies the wording around them.
        holder.setText(
            com.telvito.xxsc.R.id.text1,
            context.getString(R.string.text_order_open_star, item.updateDate)
        )
        holder.setText(
            R.id.textMarket,
            context.getString(R.string.text_order_numbers1, item.orderNo)
        )

        holder.getView<View>(com.telvito.xxsc.R.id.textEnter).setOnClickListener {
        }
    }
}

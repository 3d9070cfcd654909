/*
 * Fills each item_redeem_layout row from an exchange-list entry with its image, name, price, box
 * price and discount price, and passes the entry to the caller's onClick when its enter button is
 * tapped.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BeanExchangeListEntity
import com.telvito.qyyz.utils.ImageLoader

class RedeemCouponsListAdapter(var onClick: ((BeanExchangeListEntity) -> Unit) ) : BaseQuickAdapter<BeanExchangeListEntity, BaseViewHolder>(R.layout.item_redeem_layout) {



    override fun convert(holder: BaseViewHolder, item: BeanExchangeListEntity) {
        ImageLoader.load(context,holder.getView<ImageView>(R.id.bxoImage),item.giftImg)
        holder.setText(R.id.title,item.giftName)
        holder.setText(com.telvito.xxsc.R.id.textPrice,item.giftFb.toString())
        // The enter button is selected when either isSellOut or isFbCount equals the string "1",
        // so one selected state covers both cases.
        holder.getView<View>(com.telvito.xxsc.R.id.enter).isSelected = item.isSellOut == "1"||item.isFbCount == "1"
        holder.getView<View>(com.telvito.xxsc.R.id.enter).setOnClickListener {
            onClick(item)
        }
        // The right image and couponsLayout appear only when giftType is exactly "4". Every other
        // type hides them.
        holder.setGone(R.id.rightImage,item.giftType!="4")
        holder.setGone(R.id.couponsLayout,item.giftType!="4")
        holder.setText(com.telvito.xxsc.R.id.allPrice,item.boxPrice)
        holder.setText(R.id.newPrice,item.discountPrice)

    }
}

/*
 * Binds each order row in a list: it fills in the text fields, splits a cash total into whole and
 * decimal parts, loads the thumbnail, then hides every action button and shows only the set that
 * matches orderStatus. Button taps go back to the host through onClick as an integer code plus the
 * order; the adapter itself does not act on them. Logistics and order-detail screens are opened
 * directly through Navigator. That requires the adapter's context to be an Activity.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.OrderEntity
import com.telvito.qyyz.utils.ImageLoader
import java.math.BigDecimal

/**
 * onClick receives an action code and the tapped order. The codes used here are 1, 2, 3, 4 and
 * 100, and which button sends which is decided in convert.
 */
class OrderAdapter(var onClick: (Int, OrderEntity.DataBean) -> Unit) :
    BaseQuickAdapter<OrderEntity.DataBean, BaseViewHolder>(R.layout.item_order, null) {
    override fun convert(holder: BaseViewHolder, item: OrderEntity.DataBean) {
        holder.setText(R.id.tvState, item.status)
            .setText(R.id.tvSerial, context.getString(R.string.text_serial) + item.orderNo)
            .setText(R.id.title, item.name)
            .setText(com.telvito.xxsc.R.id.tvDescription, item.skuValue)
            .setText(R.id.tvOrderCont, context.getString(R.string.text_x, item.count))
            .setText(R.id.orderTime, "订单时间：" + item.orderTime)
            .setText(
                R.id.tvAmount, if ("1" == item.fbPricePayType) context.getString(R.string.text_rmb, item.price)
                else item.goodsFbCount.toString() + context.getString(R.string.text_sub)
            )
            .setText(R.id.tvShow, context.getString(R.string.text_allgoods, "${item.count}"))
        if ("1" == item.fbPricePayType) {
            // With a scale of 2 the string always contains a dot, so pay[1] exists. For example,
            // 12.349 rounds down to "12.34", giving ["12", "34"], and 5 becomes "5.00", giving
            // ["5", "00"].
            val pay = BigDecimal(item.totalPrice.toString()).setScale(2, BigDecimal.ROUND_DOWN)
                .toString().split(".")
            holder.setText(R.id.tvPayment, pay[0])
                .setText(R.id.tvPayment1, context.getString(R.string.text_d, pay[1]))
                .setGone(R.id.tvPayment1, false).setGone(R.id.tvPayment0, false)
        } else {
            // For non-cash orders, orderFbCount goes in the main field, text_sub goes in the
            // second field, and the tvPayment0 view is hidden.
            holder.setText(R.id.tvPayment, item.orderFbCount)
                .setGone(R.id.tvPayment1, false)
                .setText(R.id.tvPayment1, context.getString(R.string.text_sub))
                .setGone(R.id.tvPayment0, true)
        }

        ImageLoader.loadCrossFade(
            context, holder.getView(com.telvito.xxsc.R.id.ivThumb), item.icon, R.drawable.zhanweifu_5,
            SizeUtils.dp2px(68f), SizeUtils.dp2px(68f)
        )
        // This listener is attached on every bind, but the button can only be seen when
        // orderStatus is 5 or 2.
        holder.getView<View>(R.id.btnDelete).setOnClickListener {
            onClick(4, item)
        }
        // Rows are recycled, so visibility, text colour and selected state are reset here. Without
        // this, one order's buttons could show on another order's row. A status not handled below
        // leaves all three buttons hidden.
        holder.setGone(R.id.btnDelete, true)
            .setGone(R.id.tvLookup, true)
            .setGone(R.id.btnAgain, true)
        val view = holder.getView<View>(R.id.btnAgain)
        holder.setTextColor(R.id.btnAgain, context.resources.getColor(R.color.black))
        view.isSelected = false
        when (item.orderStatus) {
            // Shows the text_now_pay label in white with the selected background, and sends code
            // 1.
            1 -> {
                holder.setGone(R.id.btnAgain, false)
                    .setText(R.id.btnAgain, context.getString(R.string.text_now_pay))
                    .setTextColor(R.id.btnAgain, context.resources.getColor(R.color.white))
                view.setOnClickListener {
                    onClick(1, item)
                }
                view.isSelected = true
            }
            // Shows the text_again label in orange and sends code 100.
            3 -> {
                holder.setGone(R.id.btnAgain, false)
                    .setText(R.id.btnAgain, context.getString(R.string.text_again))
                    .setTextColor(R.id.btnAgain, context.resources.getColor(R.color.color_ff9600))
                view.setOnClickListener {
                    onClick(100, item)
                }
            }
            5 -> {
                holder.setGone(R.id.btnDelete, false)
                // When boxType is true, only delete is offered. Otherwise the again button sends
                // code 3.
                if (item.boxType) {
                    holder.setGone(R.id.btnAgain, true)
                } else {
                    holder.setGone(R.id.btnAgain, false)
                        .setText(R.id.btnAgain, context.getString(R.string.text_again))
                        .setTextColor(
                            R.id.btnAgain,
                            context.resources.getColor(R.color.color_ff9600)
                        )
                    view.setOnClickListener {
                        onClick.invoke(3, item)
                    }
                }
            }
            // Shows the logistics link and a confirm-receipt button, which sends code 2.
            4 -> {
                holder.setGone(R.id.tvLookup, false)
                holder.getView<View>(R.id.tvLookup).setOnClickListener {
                    Navigator.openLogistic(
                        context as Activity,
                        item.id.toString()
                    )
                }
                holder.setText(R.id.btnAgain, context.getString(R.string.text_confirm_receipt))
                    .setGone(R.id.btnAgain, false)
                view.setOnClickListener {
                    onClick.invoke(2, item)
                }
                view.isSelected = true

            }
            2 -> {
                holder.setGone(R.id.btnDelete, false)
                if (item.boxType1) {
                    holder.setGone(R.id.btnAgain, true)
                } else {
                    // The again button stays hidden when orderType is "1", even though its text
                    // and listener are still set.
                    holder.setGone(R.id.btnAgain, item.orderType == "1")
                        .setText(R.id.btnAgain, context.getString(R.string.text_again))
                        .setTextColor(
                            R.id.btnAgain,
                            context.resources.getColor(R.color.color_ff9600)
                        )
                    view.setOnClickListener {
                        onClick.invoke(3, item)
                    }
                }
            }
        }
        holder.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener {
            // Rows whose isBoxOrder is "1" open the box detail screen; every other row opens the
            // normal detail screen with the same id.
            if (item.isBoxOrder == "1") {
                Navigator.openBoxDetails(context as Activity, item.id)
            } else {
                Navigator.openDetails(context as Activity, item.id)
            }
        }
    }
}

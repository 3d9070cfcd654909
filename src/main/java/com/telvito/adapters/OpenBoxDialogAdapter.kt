/*
 * Fills one row of the open-box dialog list from an OpenBoxDataBean. The row shows a label picked
 * from the times value and a card icon only when canUseCard is true. It shows the plain price, or
 * the discounted price with the original price and the reduction when a discount is present.
 */
package com.telvito.adapters

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.bean.OpenBoxDataBean
import com.telvito.qyyz.R
import com.telvito.util.BaseUtil

class OpenBoxDialogAdapter(list: MutableList<OpenBoxDataBean>) :
    BaseQuickAdapter<OpenBoxDataBean, BaseViewHolder>(
        R.layout.dialog_open_box_item_type1, list
    ) {
    override fun convert(holder: BaseViewHolder, item: OpenBoxDataBean) {
        var times = item.times

        holder.setText(R.id.tv_times_name, getTimesName(times))

        holder.setGone(R.id.iv_can_use_card, !item.canUseCard)

        // The whole clAllPrice group is hidden when discount is empty, so textYprice and
        // textJprice only show in the discounted branch below.
        holder.setGone(R.id.clAllPrice, BaseUtil.isEmpty(item.discount))


        if (BaseUtil.isEmpty(item.discount)) {
            holder.setText(com.telvito.xxsc.R.id.textPrice, item.price)
        } else {
            holder.setText(com.telvito.xxsc.R.id.textPrice, item.discountPrice)
            holder.setText(R.id.textYprice, "原价:￥" + item.price)
            holder.setText(R.id.textJprice, "减￥" + item.discount)
        }

        val price: TextView = holder.getView(R.id.textYprice)
        // This assigns the flag rather than adding it, and it runs on every bind, including rows
        // whose original-price view is hidden.
        price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        price.invalidate()
    }

    private fun getTimesName(times: String): String {
        // Only "1", "3", "5" and "10" have their own labels; any other value, including an empty
        // one, gets the last label.
        return when (times) {
            "1" -> "一发入魂"
            "3" -> "欧气三连"
            "5" -> "五连绝世"
            "10" -> "霸气十连"
            else -> "超值连抽"
        }
    }
}

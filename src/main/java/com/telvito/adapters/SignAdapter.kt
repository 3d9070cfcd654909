/*
 * Shows one sign-in reward per row with its icon and name, and marks rows already signed as
 * selected. A tap on a row is passed to the owner's onClick callback.
 */
package com.telvito.adapters

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.SignEntity

class SignAdapter(var onClick: (SignEntity) -> Unit) :
    BaseQuickAdapter<SignEntity, BaseViewHolder>(R.layout.item_sign_new, null) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SignEntity) {
        helper.getView<View>(com.telvito.xxsc.R.id.layout).isSelected = item.signType == 1
        // Day label precedence: signType 1 shows the signed text; otherwise a signTypeName equal
        // to the literal shown here is used as is; otherwise the day number comes from
        // layoutPosition + 1, so position 2 shows day 3.
        helper.setText(R.id.awardName, item.awardName).setText(
            R.id.day,
            if (item.signType == 1) "已签到" else if (item.signTypeName == "今天") item.signTypeName else "第${helper.layoutPosition + 1}天"
        )
        Glide.with(context).load(item.icon).into(helper.getView<ImageView>(R.id.ivIcon))
        // The listener is replaced on every bind, so a recycled row always reports its current
        // item.
        helper.getView<View>(com.telvito.xxsc.R.id.layout).setOnClickListener { onClick.invoke(item) }
    }
}

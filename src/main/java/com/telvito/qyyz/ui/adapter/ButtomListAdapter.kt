/*
 * Shows a list of strings, marks the one equal to mContent as selected and reports taps with the
 * item's adapter position and text; changing mContent needs a rebind to move the mark.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R

/**
 * 购买/充值点
 */

class ButtomListAdapter(
        var mContent:String,
        var onClick: (position: Int, ttile:String) -> Unit,
        da: ArrayList<String>
) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_buttom_layout, da) {
    override fun convert(baseViewHolder: BaseViewHolder, s: String) {
        baseViewHolder.setText(R.id.subtitle,s)
        val tv = baseViewHolder.getView<View>(R.id.subtitle)
        tv.isSelected = mContent==s
        tv.setOnClickListener {
            onClick.invoke(baseViewHolder.adapterPosition,s)
        }

    }

}

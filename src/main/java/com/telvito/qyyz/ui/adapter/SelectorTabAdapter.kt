/*
 * Shows each SelectTypeEntity title as a tab whose selected state mirrors isSelector. A tap
 * reports only the row's adapter position to onClick, because this adapter never changes
 * isSelector itself.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectTypeEntity

class SelectorTabAdapter(stringArray: MutableList<SelectTypeEntity>, var onClick: ((Int) -> Unit) ) : BaseQuickAdapter<SelectTypeEntity, BaseViewHolder>(R.layout.item_selector_type,stringArray) {
    override fun convert(holder: BaseViewHolder, item: SelectTypeEntity) {
        holder.setText(R.id.tv_title,item.title)
        holder.getView<View>(R.id.tv_title).isSelected = item.isSelector
        holder.getView<View>(R.id.tv_title).setOnClickListener {
            onClick(holder.adapterPosition)
        }
    }
}

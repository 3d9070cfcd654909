/*
 * Binds payment option rows and forwards taps to its owner. Each row loads the cssClass image at
 * 22dp and shows dictLabelValue. It mirrors isSelect onto ivToggle's selected state. Selection is
 * changed only by the onClick receiver, which then requests row refreshes.
 */
package com.telvito.qyyz.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.SelectBoxConfirmEntity
import com.telvito.qyyz.utils.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils

class NotePayAdapter(
    data: MutableList<SelectBoxConfirmEntity.PayListDTO>,
    var onClick: (d: SelectBoxConfirmEntity.PayListDTO, p: Int) -> Unit
) : BaseQuickAdapter<SelectBoxConfirmEntity.PayListDTO, BaseViewHolder>(
    R.layout.item_cashier, data
) {

    override fun convert(baseViewHolder: BaseViewHolder, item: SelectBoxConfirmEntity.PayListDTO) {
        ImageLoader.loadWithContext(
            context, baseViewHolder.getView(R.id.ivCashier), item.cssClass, AutoSizeUtils.dp2px(
                context, 22f
            )
        )
        baseViewHolder.setText(R.id.tvCashier, item.dictLabelValue)
        baseViewHolder.getView<View>(R.id.ivToggle).isSelected = item.isSelect
        baseViewHolder.getView<View>(R.id.layout).setOnClickListener {
            // Taps on the already selected option are ignored, so the callback fires only when the
            // choice changes.
            if (!item.isSelect) {
                // layoutPosition is read at click time, so it reflects the row's current position
                // rather than its position at bind.
                onClick(item, baseViewHolder.layoutPosition)
            }
        }
    }
}

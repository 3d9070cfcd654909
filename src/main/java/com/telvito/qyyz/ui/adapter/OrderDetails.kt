/*
 * Shows title/subtitle pairs for order details. Only the first row shows a copy control, which
 * puts its subtitle on the clipboard and shows a toast.
 */
package com.telvito.qyyz.ui.adapter

import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.BoxDetailsEntity
import com.telvito.qyyz.utils.AppUtil
import android.view.View

class OrderDetails :
    BaseQuickAdapter<BoxDetailsEntity, BaseViewHolder>(R.layout.item_order_detaisl_layout, null) {
    override fun convert(holder: BaseViewHolder, item: BoxDetailsEntity) {
        holder.setText(R.id.title, item.title)
            .setText(R.id.subtitle, item.subtitle)
            .setGone(R.id.copy, holder.adapterPosition != 0)
        holder.getView<View>(R.id.copy).setOnClickListener {
            //复制到剪切板
            ClipboardUtils.copyText(item.subtitle)
            AppUtil.getInstance().showToast(context.getString(R.string.text_clipboard_hint))
        }
    }
}

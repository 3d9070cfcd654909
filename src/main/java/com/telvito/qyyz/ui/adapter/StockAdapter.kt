/*
 * Binds stock rows in one of two modes chosen by index. In both modes each row shows a thumbnail,
 * a name and a count. Mode 0 offers sell, pick and a preview tap. Mode 1 hides sell, relabels
 * pick, shows the box order number and sets empty listeners on the sell button and the thumbnail
 * area. Every action needs count above zero, or else only a toast appears. The onClick callback
 * receives the item and a position code: -2 for sell, -1 for a mode-1 pick, otherwise the adapter
 * position of a mode-0 pick.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.StockEntity
import com.telvito.qyyz.utils.AppUtil
import com.telvito.qyyz.utils.ImageLoader

/**
 * index is read only inside convert, so changing it affects only rows bound afterwards.
 */
class StockAdapter(
    var index: Int,
    var onClick: (bean: StockEntity.DataBean, position: Int) -> Unit
) :
    BaseQuickAdapter<StockEntity.DataBean, BaseViewHolder>(R.layout.item_stock) {


    override fun convert(holder: BaseViewHolder, item: StockEntity.DataBean) {
        val view = holder.getView<ImageView>(com.telvito.xxsc.R.id.ivThumb)
        // Cross-fades the icon into a 68dp square, with zhanweifu_5 as the placeholder.
        ImageLoader.loadCrossFade(
            context,
            view,
            item.icon,
            R.drawable.zhanweifu_5,
            SizeUtils.dp2px(68f),
            SizeUtils.dp2px(68f)
        )
        holder.setText(R.id.title, item.name)
        // The order number is cleared on every bind so a row last used in mode 1 does not carry
        // its text into mode 0. Mode 1 fills it again below.
        holder.setText(com.telvito.xxsc.R.id.orderNumber, "")
        holder.setText(com.telvito.xxsc.R.id.tvDescription, context.getString(R.string.text_order_number,item.count.toString()))
        val btnPick = holder.getView<View>(R.id.btnPick)
        // The pick button is always drawn in its selected state, in both modes.
        btnPick.isSelected = true
        // An index other than 0 or 1 binds only the shared views and leaves whatever listeners the
        // recycled holder already had.
        when (index) {
            0 -> {
                holder.setGone(R.id.btnSell, false)
                holder.setVisible(R.id.btnPick, true)
                holder.getView<View>(R.id.btnSell).setOnClickListener {
                    if (item.count > 0)
                        // -2 marks this as a sell action rather than a row position.
                        onClick(item, -2)
                    else
                        AppUtil.getInstance()
                            .showToast("数量不足")
                }
                btnPick.setOnClickListener {
                    if (item.count > 0)
                        // A pick in mode 0 passes the row's current adapter position.
                        onClick(item, holder.adapterPosition)
                    else
                        AppUtil.getInstance()
                            .showToast("数量不足")
                }
                holder.getView<View>(R.id.ivCommodityLayout).setOnClickListener {

                    if (item.count > 0)
                        // The item id is narrowed to Int for the preview screen, which is opened
                        // in mode 2.
                        Navigator.openPreview(context as Activity, item.id.toInt(), 2)
                    else
                        AppUtil.getInstance()
                            .showToast("数量不足")
                }
            }
            1 -> {
                holder.setVisible(R.id.btnPick, true)
                holder.setGone(R.id.btnSell, true)
                holder.setText(R.id.btnPick, "拆盒子")
                holder.setText(com.telvito.xxsc.R.id.orderNumber,  context.getString(R.string.text_order_numbers,item.boxOrderNo))
                // An empty listener replaces any mode-0 sell handler left on a recycled holder, so
                // a tap there does nothing.
                holder.getView<View>(R.id.btnSell).setOnClickListener(View.OnClickListener { })
                btnPick.setOnClickListener {
                    if (item.count > 0)
                        // -1 marks a mode-1 pick.
                        onClick(item, -1)
                    else
                        AppUtil.getInstance()
                            .showToast("数量不足")
                }
                holder.getView<View>(R.id.ivCommodityLayout)
                    .setOnClickListener(View.OnClickListener { })
            }
        }
    }
}

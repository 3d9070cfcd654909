/*
 * Shows one image per goods entry and reports a tap on any image through the no-argument onClick,
 * so the callback cannot tell which row was tapped.
 */
package com.telvito.qyyz.replacementGoods.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.replacementGoods.entity.GoodReplacement

class GoodReplacementAdapter(
    var onClick: () -> Unit
) : BaseQuickAdapter<GoodReplacement.MyGoodsListDTO, BaseViewHolder>(
    R.layout.item_good_image_layout
) {
    override fun convert(holder: BaseViewHolder, item: GoodReplacement.MyGoodsListDTO) {
        // TextUtils.isEmpty is true for both null and "", so an entry with no icon shows the
        // ic_exchange_add drawable instead of a loaded picture.
        Glide.with(context)
            .load(if (TextUtils.isEmpty(item.icon)) context.resources.getDrawable(R.drawable.ic_exchange_add) else item.icon)
            .into(holder.getView<ImageView>(R.id.goodImgList))
        holder.getView<View>(R.id.goodImgList).setOnClickListener {
            onClick.invoke()
        }
    }
}

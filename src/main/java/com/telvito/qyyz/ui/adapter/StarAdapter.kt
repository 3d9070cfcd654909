/*
 * Shows a percentage label and a rank icon for each gift, with the icon fetched through
 * ImageLoader.loadNoCache on every bind.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.GiftEntity
import com.telvito.qyyz.utils.ImageLoader

class StarAdapter : BaseQuickAdapter<GiftEntity, BaseViewHolder>(R.layout.item_home_star_layout) {

    override fun convert(holder: BaseViewHolder, item: GiftEntity) {
        // The percent is appended to "%", so a value of 35 shows as "35%".
        holder.setText(R.id.tvPercent, "${item.percent}%")

        ImageLoader.loadNoCache(context, holder.getView<ImageView>(R.id.imageStar), item.prizeRankIcon)
    }
}

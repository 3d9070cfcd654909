/*
 * Binds each gift goods item to a card showing its name, its cash price and two images that the
 * image host scales to their on-screen size.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.response.GiftEntity
import java.math.BigDecimal

class AutoPollRecyclerViewAdapter : BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder>(R.layout.item_new_openbox_layout) {
    override fun convert(holder: BaseViewHolder, item: GiftEntity.GoodsVosBean) {
        // stripTrailingZeros followed by toPlainString prints the shortest plain number: "12.50"
        // shows as 12.5 and "10.00" as 10, not 1E+1.
        holder.setText(R.id.subtitle, context.getString(R.string.text_rmb, BigDecimal(item.priceCash).stripTrailingZeros().toPlainString()))
        holder.setText(R.id.title, item.name)
        // The OSS resize parameter m_lfit fits the image inside the given pixel box: 160dp square
        // for the goods image and 50 by 23 dp for the rank badge.
        Glide.with(context)
                .load(item.icon + "?x-oss-process=image/resize,m_lfit,h_" + SizeUtils.dp2px(160f) + ",w_" + SizeUtils.dp2px(160f))
                .into(holder.getView<ImageView>(R.id.shopImage))
        Glide.with(context)
                .load(item.prizeRankIcon + "?x-oss-process=image/resize,m_lfit,h_" + SizeUtils.dp2px(23f) + ",w_" + SizeUtils.dp2px(50f))
                .into(holder.getView<ImageView>(R.id.prizeRankIcon))

    }
}

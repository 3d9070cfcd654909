/*
 * Binds each replaceable goods entry to a row of icon, name, cash price and the needed count. The
 * row's textEnter view opens the goods replacement screen for that entry's goodsId.
 */
package com.telvito.qyyz.replacementGoods.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.replacementGoods.entity.MhMallReplacementGoodsVo
import com.telvito.qyyz.utils.ImageLoader

class SubstitutionAdapter :
    BaseQuickAdapter<MhMallReplacementGoodsVo.GoodsVoListPageDTO.DataDTO, BaseViewHolder>(R.layout.item_substiution_layout) {
    override fun convert(
        holder: BaseViewHolder,
        item: MhMallReplacementGoodsVo.GoodsVoListPageDTO.DataDTO
    ) {

        ImageLoader.load(context, holder.getView<ImageView>(R.id.imgLogo), item.icon)
        holder.setText(R.id.textContent, item.goodsName)
        holder.setText(
            com.telvito.xxsc.R.id.textPrice,
            item.priceCash
        )
        // needCount is placed into the text_zhihuan format string rather than shown bare.
        holder.setText(
            R.id.textMarket,
            context.getString(R.string.text_zhihuan, item.needCount)
        )

        // Only textEnter is wired, so a tap elsewhere on the row does nothing in this adapter.
        holder.getView<View>(com.telvito.xxsc.R.id.textEnter).setOnClickListener {
            Navigator.openGoodReplacement(context, item.goodsId)
        }
    }
}

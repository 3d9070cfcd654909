/*
 * Binds card entities to rows whose artwork depends on cardType and status: cardType 2 uses one
 * drawable set and every other type uses another. Status 1 cards get the use button wired to
 * onClick and a remaining-time label. Other cards get a finished look, with a badge picked by the
 * index string given at construction.
 */
package com.telvito.qyyz.ui.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.MyCardEntity
import com.telvito.qyyz.utils.FormatUtil
import com.telvito.qyyz.utils.ImageLoader

/**
 * 卡片
 */
class CardAdapter(index:String, onClick: (entity: MyCardEntity) -> Unit) : BaseQuickAdapter<MyCardEntity, BaseViewHolder>(R.layout.item_card_layout) {
    var onClick: (entity: MyCardEntity) -> Unit = onClick
    var index: String = index
    override fun convert(holder: BaseViewHolder, item: MyCardEntity) {
        val layoutBg = holder.getView<LinearLayout>(R.id.layout_bg)
        val boxBg = holder.getView<FrameLayout>(R.id.box_bg)
        val btn = holder.getView<ImageView>(R.id.btn)
        val boxicon = holder.getView<ImageView>(R.id.boxicon)
        val resources = context.resources
        // For cardType 2 the icon goes through ImageLoader; other types load their own boxIcon
        // with Glide.
        if (item.cardType == 2) {
            boxBg.background = resources.getDrawable(R.drawable.img_card_allre)
            ImageLoader.load(context, boxicon, "")
        } else {
            boxBg.background = resources.getDrawable(R.drawable.img_card_re)
            Glide.with(context).load(item.boxIcon).into(boxicon)
        }
        holder.setText(R.id.title, item.cardName)
                .setText(R.id.subtitle, item.cardRule)
        // Rows are recycled, so the listener is cleared first; otherwise a non-status-1 card could
        // keep a button callback from a row bound earlier.
        btn.setOnClickListener {}
        if (item.status == 1) {
            if (item.cardType == 2) {
                layoutBg.background = resources.getDrawable(R.drawable.img_card_allre_bg)
                btn.setImageDrawable(resources.getDrawable(R.drawable.ic_card_allre_use))
                btn.setOnClickListener { onClick.invoke(item) }
            } else {
                layoutBg.background = resources.getDrawable(R.drawable.img_card_re_bg)
                btn.setImageDrawable(resources.getDrawable(R.drawable.ic_card_re_use))
                btn.setOnClickListener { onClick.invoke(item) }
            }
            holder.setText(R.id.time, FormatUtil.getTimeSpan(item.endDate))
            holder.setText(R.id.time, context.getString(R.string.text_expiration_date1, FormatUtil.getTimeSpan(item.endDate)))
        } else {
            layoutBg.background = resources.getDrawable(R.drawable.img_card_used_bg)
            // An index of "0" picks the used badge, and any other value picks the timeout badge.
            btn.setImageDrawable(resources.getDrawable(if (index=="0")R.drawable.ic_card_used else R.drawable.ic_card_timeout))
            // Only the text before the first space of endDate is shown, so a date-and-time string
            // shows just its date part.
            holder.setText(R.id.time, context.getString(R.string.text_expiration_date, item.endDate.split(" ")[0]))
        }

    }
}

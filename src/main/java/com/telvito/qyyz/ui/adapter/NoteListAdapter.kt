/*
 * Binds a confirmation list whose rows are NoteEntity items of several kinds; init maps each
 * itemType to a layout, and convert branches on itemType to fill that row. The header multiplies
 * unit price by count with BigDecimal for the total. Header, level, goods and payment rows build a
 * fresh nested adapter on every bind. Coupon and payment rows report user actions through onClick
 * with a type code: 1 for opening the coupon choice, 2 after a payment option is picked. The
 * payment pick is first stored in item.payData.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.entity.NoteEntity
import com.telvito.qyyz.utils.FormatUtil
import com.telvito.qyyz.utils.ImageLoader
import com.telvito.qyyz.utils.Util
import java.math.BigDecimal
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 抽盒确认
 *
 */
class NoteListAdapter(
    var onClick: (type: Int, data: NoteEntity) -> Unit
) :
    BaseMultiItemQuickAdapter<NoteEntity, BaseViewHolder>() {
    /**
     * Every itemType that convert handles is registered here, so the base adapter can inflate a
     * matching layout for it.
     */
    init {
        addItemType(NoteEntity.HEAD, R.layout.item_note_head_layout)
        addItemType(NoteEntity.BOX_STAR, R.layout.item_note_recycler)
        addItemType(NoteEntity.BOX_LIST, R.layout.item_note_box_list)
        addItemType(NoteEntity.BOX_COUPON, R.layout.item_note_box_coupon)
        addItemType(NoteEntity.BOX_PAY, R.layout.item_note_pay_recycler)
        addItemType(NoteEntity.BOX_RULE, R.layout.item_note_box_rule)
        addItemType(NoteEntity.BOX_EMPTY, R.layout.item_note_box_empty)
    }

    /**
     * Set to a new NotePayAdapter each time a BOX_PAY row binds; the selection callback reaches
     * the adapter through this field when it refreshes rows.
     */
    var cashierAdapter: NotePayAdapter? = null
    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        when (item.itemType) {
            //头部
            NoteEntity.HEAD -> {
                // price is a string used both for display and as the BigDecimal input below; the
                // emptiness check guards only null or empty, not non-numeric text.
                val sing = item.price
                ImageLoader.loadWithActivity(
                    context as Activity, holder.getView(R.id.ivBox), item?.boxIcon
                    , AutoSizeUtils.dp2px(context, 88f)
                )
                holder.setText(R.id.tvBox, item?.boxName)
                    .setText(R.id.tvCount, "x${item?.count}")
                    .setText(R.id.tvSingPrice, "x${sing}")
                //计算总金额
                if (!TextUtils.isEmpty(sing)) {
                    // Example: price "12.5" and count 3 give "37.5", which is rounded to two
                    // places before each FormatUtil getter formats it for its own TextView.
                    val sum = BigDecimal(sing).multiply(BigDecimal(item.count)).toString()
                    holder.setText(
                        R.id.tvPositive,
                        FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(sum, 2))
                    )
                    holder.setText(
                        R.id.tvNegative,
                        FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(sum, 2))
                    )
                }
                val rv = holder.getView<RecyclerView>(R.id.rvlists)
                // The span count equals the number of levels, so all levels fit in one row.
                // GridLayoutManager rejects a span count below 1, so an empty levelVoList uses
                // one span.
                rv.layoutManager = GridLayoutManager(context, item.levelVoList.size.coerceAtLeast(1))
                // A new NoteTypeAdapter replaces whatever adapter a recycled view held, so old
                // level data never shows through.
                val typeAdapter = NoteTypeAdapter(R.layout.item_type)
                rv.adapter = typeAdapter
                typeAdapter.setNewInstance(item?.levelVoList)
            }
            //十连摸🌟抽
            NoteEntity.BOX_STAR -> {
                val rv = holder.getView<RecyclerView>(R.id.itemList)
                // Same one-row grid as the header, and it also uses one span when levelVoList is empty.
                rv.layoutManager = GridLayoutManager(context, item.levelVoList.size.coerceAtLeast(1))
                val typeAdapter = NoteTypeAdapter(R.layout.item_type)
                rv.adapter = typeAdapter
                typeAdapter.setNewInstance(item?.levelVoList)
            }
            //你要的魔盒
            NoteEntity.BOX_LIST -> {
                // The goods list scrolls horizontally and gets a new adapter over goodsVoList on
                // every bind.
                holder.setText(R.id.textTitle, item?.goodsVoListTopText)
                val rv = holder.getView<RecyclerView>(R.id.itemBoxList)
                rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = NoteListItemAdapter(item.goodsVoList)
            }
            //优惠
            NoteEntity.BOX_COUPON -> {
                // Only the first coupon's discountVal is shown; the list length decides the arrow
                // icon and whether the row is clickable.
                val data = item.mhUserConuponVoList
                val tvDiscount = holder.getView<TextView>(R.id.tvDiscount)
                val jiekou = holder.getView<View>(R.id.constraintCong)
                val yu = holder.getView<View>(R.id.cashback)
                jiekou.isVisible = item.isShowCard
                yu.isVisible = !TextUtils.isEmpty(item?.cashBackText)
                holder.setText(R.id.text2, item.cashBackText)
                val showList = item.isShowCouponList
                holder.getView<View>(R.id.constraintLayout).isVisible = showList
                holder.getView<View>(R.id.constraintLimit).isVisible =
                    !TextUtils.isEmpty(item?.copywriting)
                holder.setText(R.id.textLimitContent, item?.copywriting)
                // With no coupons the text is fixed, the arrow is removed and an empty listener
                // overwrites any listener left from a previous bind of this recycled view.
                if (data.size == 0) {
                    tvDiscount.text = "暂无优惠"
                    tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    holder.getView<View>(R.id.layoutDiscount).setOnClickListener { }
                } else {
                    tvDiscount.text = "-￥${FormatUtil.getStringByRound(data[0].discountVal, 2)}"
                    tvDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        if (data.size > 1) context.getDrawable(R.drawable.icon_pointer) else null,
                        null
                    )
                    holder.getView<View>(R.id.layoutDiscount).setOnClickListener {
                        // With exactly one coupon the click does nothing; only two or more coupons
                        // open the choice through onClick type 1.
                        when {
                            data.size > 1 -> {
                                onClick(1, item)
                            }
                        }
                    }
                }
            }
            //支付
            NoteEntity.BOX_PAY -> {
                val rv = holder.getView<RecyclerView>(R.id.itemPayList)
                rv.layoutManager = LinearLayoutManager(context)
                val list = item.payList
                // Keeps at most one option selected. Example: option 0 selected, user taps 2;
                // option 0 is cleared and redrawn, option 2 is set and redrawn, payData becomes
                // option 2, then onClick(2, item) runs.
                cashierAdapter = NotePayAdapter(list) { d, i ->
                    item.payList.forEachIndexed { index, dto ->
                        if (dto.isSelect) {
                            dto.isSelect = false
                            cashierAdapter!!.notifyItemChanged(index)
                        }
                    }
                    d.isSelect = true
                    cashierAdapter!!.notifyItemChanged(i)
                    item.payData = d
                    onClick(2, item)
                }
                rv.adapter = cashierAdapter
            }

            //规则
            NoteEntity.BOX_RULE -> {
                // Reads the web1.html asset and replaces every occurrence of the literal
                // "contentsss" with the buyer agreement text before loading it into the WebView
                // with no base URL.
                val content = Util.getDataFromAssets(context, "web1.html")
                val tvRemind1 = holder.getView<WebView>(R.id.tvRemind1)
                val buyerAgreement = item.systemCofigVo.buyerAgreement
                tvRemind1.loadDataWithBaseURL(
                    null,
                    content.replace("contentsss", buyerAgreement),
                    "text/html",
                    "UTF-8", null
                )
            }
            // The empty row has no data to bind; its layout alone is shown.
            NoteEntity.BOX_EMPTY -> {

            }
        }
    }
}

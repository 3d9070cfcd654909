/*
 * Renders a sectioned coupon list in which each CouponEntity's index picks how the row is drawn. A
 * HEAD row shows couponName as its subtitle, a BODY row shows one usable coupon, and a TAIL row
 * shows only a "more" link. HEAD and TAIL share one layout and differ only in which views convert
 * hides. Tapping a BODY row hands that coupon back to the screen that started this one. The
 * hosting context has to be an Activity, because BODY and TAIL clicks cast it to one.
 */
package com.telvito.qyyz.ui.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telvito.qyyz.R
import com.telvito.qyyz.app.Navigator
import com.telvito.qyyz.entity.CouponEntity
import com.telvito.qyyz.ui.setting.SelectorCouponActivity
import java.io.Serializable
import java.math.BigDecimal

class SelectCouponAdapter : BaseMultiItemQuickAdapter<CouponEntity, BaseViewHolder>(null) {

    /**
     * convert branches on item.index, so the type registered for an entry must match its index, or
     * the view lookups in that branch will not fit the inflated layout.
     */
    init {
        addItemType(CouponEntity.HEAD, R.layout.item_coupon_head)
        addItemType(CouponEntity.BODY, R.layout.item_coupon)
        addItemType(CouponEntity.TAIL, R.layout.item_coupon_head)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: CouponEntity) {
        when (item.index) {
            CouponEntity.HEAD -> {
                baseViewHolder.setGone(R.id.title, false)
                baseViewHolder.setGone(R.id.subtitle, false)
                baseViewHolder.setGone(R.id.more, true)
                baseViewHolder.setText(R.id.subtitle, item.couponName)
            }
            CouponEntity.BODY -> {
                baseViewHolder.setEnabled(R.id.layoutExpire, true)
                baseViewHolder.setText(R.id.tvType, item.couponName)
                baseViewHolder.setText(R.id.tvExpire, "有效期至 ${item.endDate}")
                baseViewHolder.setText(R.id.tvState, "立即使用")
                baseViewHolder.setTextColor(R.id.tvState, ContextCompat.getColor(context, R.color.color_1a1a1a))

                // TextUtils.isEmpty is true for both null and "", so either case is shown as 0
                // rather than passed to BigDecimal.
                var str = item.discountVal

                if (TextUtils.isEmpty(str)){
                    str = "0"
                }

                // Drops trailing decimal zeros without switching to exponent form: "12.50" becomes
                // "12.5", and "100.00" becomes "100" rather than "1E+2".
                val value1: String =
                    BigDecimal(str).stripTrailingZeros().toPlainString()

                val tvLimit:TextView = baseViewHolder.getView(R.id.tvLimit)
                // Longer amounts get smaller text so they fit: 20sp up to 4 characters, 18sp at
                // exactly 5, and 16sp at 6 or more. For example, "12.5" is 20sp and "123.45" is
                // 16sp.
                tvLimit.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    if (value1.length>4) if (value1.length>5) 16f else 18f else 20f
                )
                tvLimit.text = value1

                baseViewHolder.getView<View>(R.id.item_card_view).isSelected = true

                // The tapped coupon goes into the result Intent under ITEM_DATA with RESULT_OK,
                // and the activity then finishes, so the caller gets it through its activity
                // result.
                baseViewHolder.getView<View>(R.id.item_card_view).setOnClickListener {
                    val intent = Intent()
                    intent.putExtra(SelectorCouponActivity.ITEM_DATA,item as Serializable)
                    (context as Activity).setResult(Activity.RESULT_OK,intent)
                    (context as Activity).finish()
                }

                baseViewHolder.setText(R.id.boxName,item.boxName)


            }
            CouponEntity.TAIL -> {
                baseViewHolder.setGone(R.id.title, true)
                baseViewHolder.setGone(R.id.subtitle, true)
                baseViewHolder.setGone(R.id.more, false)
                baseViewHolder.getView<View>(R.id.more).setOnClickListener {
                    Navigator.openCoupon(context as Activity,2)
                }
            }
        }

    }
}

/*
 * Binds coupon cards whose look depends on the couponType fixed at construction. Type 1 gives an
 * enabled, selected card labelled 立即使用, type 0 is labelled 已使用, and type 2 is labelled 已过期 with
 * the expiry text struck through. Whether the state label shows follows isOnClick, which
 * setOnClick can change later. Coupons with discount type "1" also show a trimmed discount value.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.CouponEntity;

import java.math.BigDecimal;

public class CouponAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {


    public boolean isOnClick() {
        return isOnClick;
    }

    public void setOnClick(boolean onClick) {
        isOnClick = onClick;
    }

    /**
     * Controls whether tvState is visible. A change made through setOnClick reaches only the rows
     * bound after the change.
     */
    private boolean isOnClick;

    private final int couponType;

    public CouponAdapter(int couponType, boolean isOnClick) {
        super(R.layout.item_coupon);
        this.couponType = couponType;
        this.isOnClick = isOnClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {


        // The card is enabled and selected only for type 1. Types 0 and 2 both get a disabled,
        // unselected card.
        helper.setEnabled(R.id.item_card_view, couponType == 1);
        helper.getView(R.id.item_card_view).setSelected(couponType == 1);
        helper.setText(R.id.tvType,item.getCouponName());
        helper.setText(R.id.boxName,item.getCouponRule());
        helper.setText(R.id.tvExpire,"有效期至 " + item.getEndDate());


        if (couponType == 1){
            helper.setText(R.id.tvState,"立即使用");
        }else if (couponType == 0){
            helper.setText(R.id.tvState,"已使用");
        }else if (couponType == 2){
            helper.setText(R.id.tvState,"已过期");
        }


        if (couponType == 2) {
            TextView tagView = helper.getView(R.id.tvExpire);
            tagView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tagView.invalidate();
        }

        helper.setVisible(R.id.tvState,isOnClick);

        if("1".equals(item.getDiscountType())){
            String discountVal =  item.getDiscountVal();
            if(TextUtils.isEmpty(discountVal)){
                discountVal = "0";
            }
            // An empty value was replaced by "0" just above. stripTrailingZeros drops padding, so
            // "8.50" becomes 8.5. toPlainString turns "10.00" into 10 rather than the 1E+1 that
            // stripTrailingZeros alone produces.
            discountVal = new BigDecimal(discountVal).stripTrailingZeros().toPlainString();
            TextView tvActivityDiscount = helper.getView(R.id.tvLimit);
            // The text size comes from the item and is read as sp units.
            tvActivityDiscount.setTextSize(TypedValue.COMPLEX_UNIT_SP,item.getTextSize());
            tvActivityDiscount.setText(discountVal);
        }
    }
}

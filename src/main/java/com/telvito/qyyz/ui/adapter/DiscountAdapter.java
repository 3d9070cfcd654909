/*
 * Binds discount coupons that have a claim button. The ivObtain child is registered for click
 * callbacks. Each row shows the discount value, the name and a date line whose source depends on
 * whether the coupon can still be claimed.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.utils.FormatUtil;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {

    public DiscountAdapter(int layoutResId, List<DiscountEntity> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.ivObtain);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountEntity item) {
        // Only type "1" sets tvDiscount, and an empty value shows as "0". Other types leave that
        // view untouched.
        if("1".equals(item.getDiscountType())){

            String discountVal = item.getDiscountVal();
            if(TextUtils.isEmpty(discountVal)){
                helper.setText(R.id.tvDiscount, "0");
            }else {
                helper.setText(R.id.tvDiscount, discountVal);
            }

        }

        helper.setText(com.telvito.xxsc.R.id.tvDescription,item.getName());
        helper.getView(R.id.ivObtain).setSelected(item.isCanGet());
        // Claimable coupons show the claim deadline from getEndDate with 前领取 appended. Unclaimable
        // ones show a validity span from getUserEndDate. A missing date in either case shows 已失效.
        if (item.isCanGet()){
            String specifiedValidity = item.getEndDate();
            if(TextUtils.isEmpty(specifiedValidity)){
                helper.setText(R.id.tvExpire,"已失效");
            }else {
                helper.setText(R.id.tvExpire, FormatUtil.getDecoratedTime(specifiedValidity)+"前领取");
            }
        }else {
            String userEndDate = item.getUserEndDate();
            if(TextUtils.isEmpty(userEndDate)){
                helper.setText(R.id.tvExpire,"已失效");
            }else {
                helper.setText(R.id.tvExpire,"有效期："+FormatUtil.getTimeSpan1(userEndDate));
            }
        }
    }

}

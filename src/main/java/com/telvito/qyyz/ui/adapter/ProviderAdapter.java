/*
 * Builds the draw-count options for a box. Each row stands for a number of draws (times), with a
 * label and background chosen from that count and a price computed with BigDecimal as times ×
 * unitPrice. A non-empty discount shows a discount badge and a crossed original price. A non-empty
 * payOfficial replaces the badge with its own tag, pulses the label and price, and shows
 * daydayOpenBoxPrice as the price. unitPrice is fixed at construction and shared by all rows.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.ui.AnimateHelper;
import com.telvito.qyyz.utils.FormatUtil;

import java.math.BigDecimal;
import java.util.List;

public class ProviderAdapter extends BaseQuickAdapter<HomeBoxParamsEntity, BaseViewHolder> {
    /**
     * Per-draw price as a decimal string; when it is null or empty, every row shows "-" as its
     * price.
     */
    private final String unitPrice;

    public ProviderAdapter(int layoutResId, List<HomeBoxParamsEntity> data, String unitPrice) {
        super(layoutResId, data);
        this.unitPrice = unitPrice;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeBoxParamsEntity entity) {
        // The badge text is cleared when there is no discount so recycled rows drop an old value.
        if (TextUtils.isEmpty(entity.getDiscount())) {
            holder.setVisible(R.id.layoutHot, false);
            holder.setText(R.id.tvHot, "");
        } else {
            holder.setVisible(R.id.layoutHot, true);
            holder.setText(R.id.tvHot, "优惠" + entity.getDiscount() + "元");
        }
        // INVISIBLE rather than GONE keeps the tag's space in the layout.
        holder.getView(R.id.tv_new_player_case).setVisibility(TextUtils.isEmpty(entity.getPayOfficial()) ? View.INVISIBLE : View.VISIBLE);
        // When payOfficial is present it overrides the discount badge, hiding it even if the
        // branch above just showed it; the label and price views pulse with 800 passed to
        // AnimateHelper.
        if (!TextUtils.isEmpty(entity.getPayOfficial())) {
            holder.setText(R.id.tv_new_player_case, entity.getPayOfficial());
            AnimateHelper.doHeartBeat(holder.getView(R.id.tvElement), 800);
            AnimateHelper.doHeartBeat(holder.getView(R.id.lly_price), 800);
            holder.setVisible(R.id.layoutHot, false);
        }

        // Only counts 1, 2, 3, 5 and 10 get a label and background; any other value leaves those
        // views as last bound.
        switch (entity.getTimes()) {
            case "1":
                holder.setText(R.id.tvElement, "一发入魂");
                holder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_primary);
                break;
            case "2":
                holder.setText(R.id.tvElement, "欧气二连");
                holder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_thirdary);
                break;
            case "3":
                holder.setText(R.id.tvElement, "畅快三连");
                holder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_secondary);
                break;
            case "5":
                holder.setText(R.id.tvElement, "霸气五连");
                holder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_fourth);
                break;
            case "10":
                holder.setText(R.id.tvElement, "绝世十连");
                holder.setBackgroundResource(R.id.layoutRoot, R.drawable.gradient_parameter_fifth);
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(unitPrice)) {
            holder.setText(com.telvito.xxsc.R.id.tvPrice, "-");
        } else {
            try {
                // No discount: price = times × unitPrice, e.g. "3" × "9.9" = 29.7, rounded to two
                // places; the original price is hidden.
                if (TextUtils.isEmpty(entity.getDiscount())) {
                    String multiply = new BigDecimal(entity.getTimes()).multiply(new BigDecimal(unitPrice)).toString();
                    holder.setText(com.telvito.xxsc.R.id.tvPrice, FormatUtil.getStringByRound(multiply, 2));
                    holder.setGone(R.id.tvOriginal, true);
                    holder.setText(R.id.tvOriginal, "");
                } else {
                    // With discount: price = times × unitPrice − discount, e.g. 5 × 9.9 − 5 =
                    // 44.5, while the original shows the crossed 49.5.
                    String subtract = new BigDecimal(entity.getTimes()).multiply(new BigDecimal(unitPrice))
                            .subtract(new BigDecimal(entity.getDiscount())).toString();
                    holder.setText(com.telvito.xxsc.R.id.tvPrice, FormatUtil.getStringByRound(subtract, 2));
                    holder.setVisible(R.id.tvOriginal, true);
                    if (TextUtils.isEmpty(entity.getPayOfficial())) {
                        String multiply = new BigDecimal(entity.getTimes()).multiply(new BigDecimal(unitPrice)).toString();
                        holder.setText(R.id.tvOriginal, FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(multiply, 2)));
                    } else {
                        // With payOfficial, the price just set is overwritten by
                        // daydayOpenBoxPrice, and the original view shows the discounted total
                        // without crossing.
                        holder.setText(com.telvito.xxsc.R.id.tvPrice, FormatUtil.getStringByRound(entity.getDaydayOpenBoxPrice(), 2));
                        String multiply = new BigDecimal(entity.getTimes()).multiply(new BigDecimal(unitPrice))
                                .subtract(new BigDecimal(entity.getDiscount())).toString();//原价
                        holder.setText(R.id.tvOriginal, "￥" + FormatUtil.getStringByRound(multiply, 2));
                    }
                }
            } catch (NumberFormatException e) {
                // BigDecimal throws on a non-numeric times, unitPrice or discount; the exception
                // is only logged, and price views keep whatever was set before it.
                e.printStackTrace();
            }
        }
    }
}

/*
 * Binds flash-sale rows with an icon, per-user limit, name, one combined price line and a stock
 * bar whose width reflects remaining stock. The price line is one SpannableStringBuilder: the
 * seckill price after a smaller currency sign, then the box price shrunk, crossed and greyed.
 * salesStatus "0" shows sold out with an empty bar, "1" scales the bar to remaining stock, and "2"
 * shows the limited total with a full bar. An entity's first on-sale bind animates its bar, and
 * the entity's animated flag stops later binds from replaying it.
 */
package com.telvito.qyyz.ui.adapter;

import android.animation.ObjectAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.WrapperView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RushAdapter extends BaseQuickAdapter<RushEntity, BaseViewHolder> {

    public RushAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RushEntity entity) {
        ImageView ivCommodity = holder.getView(R.id.ivCommodity);
        // Box icon loaded at 102 by 82 dp, converted to pixels.
        ImageLoader.loadWithContext(getContext(), ivCommodity, entity.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 102), AutoSizeUtils.dp2px(getContext(), 82));
        holder.setText(R.id.tvLimit, "每人限购" + entity.getUserLimitCount() + "件");
        holder.setText(R.id.tvName, entity.getBoxName());

        SpannableStringBuilder cashText = new SpannableStringBuilder();
        cashText.append("￥");
        // The span covers only the leading "￥"; with INCLUSIVE_EXCLUSIVE, text appended at its end
        // is not included, so the seckill digits stay full size.
        cashText.setSpan(new RelativeSizeSpan(0.6f), 0, cashText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String seckillPrice = entity.getSeckillPrice();
        if (!TextUtils.isEmpty(seckillPrice)) {
            cashText.append(seckillPrice);
        }
        cashText.append(" ");
        // Marks where the crossed box-price part starts; e.g. seckill "9.9" and box "19.9" give
        // "￥9.9 ￥19.9" with original = 5, so the spans cover "￥19.9".
        int original = cashText.length();
        cashText.append("￥");
        String boxPrice = entity.getBoxPrice();
        if (!TextUtils.isEmpty(boxPrice)) {
            cashText.append(boxPrice);
        }
        // Size, strikethrough and grey color all span from original to the current end, i.e. the
        // second currency sign plus the box price.
        cashText.setSpan(new RelativeSizeSpan(0.5f), original, cashText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cashText.setSpan(new StrikethroughSpan(), original, cashText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        cashText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_999999)), original, cashText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tvCash, cashText);

        View seekView = holder.getView(R.id.seekView);
        String status = entity.getSalesStatus();
        // Sold out: purchase button gone and bar collapsed to zero width.
        if ("0".equals(status)) {
            holder.setGone(R.id.ivPurchase, true);
            holder.setText(R.id.tvAllowance, "被抢光啦");
            ViewGroup.LayoutParams layoutParams = seekView.getLayoutParams();
            layoutParams.width = 0;
            seekView.setLayoutParams(layoutParams);
        } else if ("1".equals(status)) {
            int surplus = entity.getCurrentCount();
            // Zero or negative stock shows the sold-out text but still goes on to size the bar
            // below.
            if (surplus <= 0) {
                holder.setGone(R.id.ivPurchase, true);
                holder.setText(R.id.tvAllowance, "被抢光啦");
            } else {
                holder.setVisible(R.id.ivPurchase, true);
                holder.setText(R.id.tvAllowance, "仅剩" + surplus + "件");
            }
            int total = entity.getCount();
            // Bar width is 100dp scaled by surplus/total, e.g. 30 of 120 left with 100dp = 300px
            // gives 75px. The bar is left unchanged when total is 0 or surplus exceeds total.
            if (total > 0) {
                if (total >= surplus) {
                    int newWidth = Float.valueOf(AutoSizeUtils.dp2px(getContext(), 100) * (1f * surplus / total)).intValue();
                    // Animates width from 0 over 300ms through WrapperView. Because the flag is
                    // stored on the entity, recycled views set the width directly and scrolling
                    // does not replay the animation.
                    if (!entity.isAnimated()) {
                        entity.setAnimated(true);
                        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new WrapperView(seekView), "width", 0, newWidth);
                        objectAnimator.setDuration(300);
                        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                        objectAnimator.start();
                    } else {
                        ViewGroup.LayoutParams layoutParams = seekView.getLayoutParams();
                        layoutParams.width = newWidth;
                        seekView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else if ("2".equals(status)) {
            // Not yet on sale: button gone, text shows the total count, and the bar is drawn at
            // its full 100dp.
            holder.setGone(R.id.ivPurchase, true);
            holder.setText(R.id.tvAllowance, "限量" + entity.getCount() + "件");
            ViewGroup.LayoutParams layoutParams = seekView.getLayoutParams();
            layoutParams.width = AutoSizeUtils.dp2px(getContext(), 100);
            seekView.setLayoutParams(layoutParams);
        }
    }
}

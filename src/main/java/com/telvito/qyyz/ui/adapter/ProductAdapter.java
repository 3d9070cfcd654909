/*
 * Binds each gift goods entry into a product card: thumbnail and rank label images, product name,
 * a crossed market-price tip and the cash price. Both prices are rounded to two places. A missing
 * market price clears the tip, and a missing cash price shows a dash.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.xxsc.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ProductAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {

    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GiftEntity.GoodsVosBean entity) {
        // ivThumb is resolved through the imported R class, while the other ids are named through
        // the fully qualified qyyz R class.
        ImageView ivThumb = holder.getView(R.id.ivThumb);
        // Thumbnail at 120dp and rank label at 25dp, each with zhanweifu_5 passed as the default
        // drawable.
        ImageLoader.loadWithContextByDefault(getContext(), ivThumb, entity.getIcon(), AutoSizeUtils.dp2px(getContext(), 120), com.telvito.qyyz.R.drawable.zhanweifu_5);

        ImageView ivRank = holder.getView(com.telvito.qyyz.R.id.ivLabel);
        ImageLoader.loadWithContextByDefault(getContext(), ivRank, entity.getPrizeRankIcon(), AutoSizeUtils.dp2px(getContext(), 25), com.telvito.qyyz.R.drawable.zhanweifu_5);
        holder.setText(com.telvito.qyyz.R.id.tvProduct, entity.getName());
        String priceOriginal = entity.getPriceOriginal();
        // Clearing the tip on empty input keeps a recycled row from showing a previous item's
        // price.
        if (TextUtils.isEmpty(priceOriginal)) {
            holder.setText(com.telvito.qyyz.R.id.tvTip, "");
        } else {
            // The price is rounded to two places, prefixed with the label, and the whole string is
            // passed to getCrossText.
            holder.setText(com.telvito.qyyz.R.id.tvTip, FormatUtil.getCrossText("市场价：" + FormatUtil.getStringByRound(priceOriginal, 2)));
        }
        String priceCash = entity.getPriceCash();
        // A null or empty cash price shows "-" instead of a number.
        if (TextUtils.isEmpty(priceCash)) {
            holder.setText(com.telvito.qyyz.R.id.tvAmount, "-");
        } else {
            holder.setText(com.telvito.qyyz.R.id.tvAmount, FormatUtil.getStringByRound(priceCash, 2));
        }
    }
}

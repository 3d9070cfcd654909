/*
 * Binds each entry to a row with its box icon and its seckill price, which is rounded and split
 * across two text views.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PointAdapter extends BaseQuickAdapter<PointEntity, BaseViewHolder> {

    public PointAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PointEntity entity) {
        ImageView ivRush = holder.getView(R.id.ivRush);
        // Icon is loaded at 56 by 45 dp, converted to pixels.
        ImageLoader.loadWithContext(getContext(), ivRush, entity.getBoxIcon(), AutoSizeUtils.dp2px(getContext(), 56), AutoSizeUtils.dp2px(getContext(), 45));
        String seckillPrice = entity.getSeckillPrice();
        // An empty price leaves both text views unchanged. Otherwise the price is rounded to two
        // places and passed to getPositiveHalf and getNegativeHalf for the two views.
        if (!TextUtils.isEmpty(seckillPrice)) {
            holder.setText(R.id.tvPositive, FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(seckillPrice, 2)));
            holder.setText(R.id.tvNegative, FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(seckillPrice, 2)));
        }
    }
}

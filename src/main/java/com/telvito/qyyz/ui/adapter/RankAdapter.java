/*
 * Binds leaderboard rows. Ranks 1 to 3 show a medal image in place of the number, and other ranks
 * show the sort value as text. Each row also shows the phone and actual cost, plus the linked
 * goods' icon, name and cash price when a goods object is present.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.RankEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RankAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {

    public RankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RankEntity entity) {
        int sort = entity.getSort();
        // 1 loads the gold drawable, 2 silver and 3 bronze, each at 30dp. Zero or negative values
        // fall to the text branch, so a sort of 0 shows "0".
        if (sort > 0 && sort <= 3) {
            holder.setVisible(R.id.ivRank, true);
            holder.setVisible(R.id.tvRank, false);
            if (sort == 1) {
                ImageView ivRank = holder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_gold, AutoSizeUtils.dp2px(getContext(), 30));
            } else if (sort == 2) {
                ImageView ivRank = holder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_silver, AutoSizeUtils.dp2px(getContext(), 30));
            } else {
                ImageView ivRank = holder.getView(R.id.ivRank);
                ImageLoader.loadWithContext(getContext(), ivRank, R.drawable.icon_bronze, AutoSizeUtils.dp2px(getContext(), 30));
            }
        } else {
            holder.setVisible(R.id.ivRank, false);
            holder.setVisible(R.id.tvRank, true);
            holder.setText(R.id.tvRank, String.valueOf(sort));
        }
        // Phone and cost are shown exactly as returned, without formatting.
        holder.setText(R.id.tvCustomer, entity.getPhone());
        holder.setText(R.id.tvCost, entity.getActualCost());
        RankEntity.MhGoodsDTO mhGoods = entity.getMhGoods();
        // A null goods object skips the goods views, so they keep their previous content.
        if (mhGoods != null) {
            ImageView ivCommodity = holder.getView(R.id.ivCommodity);
            ImageLoader.loadWithContext(getContext(), ivCommodity, mhGoods.getIcon(), AutoSizeUtils.dp2px(getContext(), 30));
            holder.setText(R.id.tvCommodity, mhGoods.getName());
            // Cash price is prefixed with the yuan sign without rounding.
            holder.setText(R.id.tvValue, "￥" + mhGoods.getPriceCash());
        }
    }
}

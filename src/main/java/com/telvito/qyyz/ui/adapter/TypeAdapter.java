/*
 * Lists GiftEntity prize tiers as a rank icon loaded at 40dp plus a percentage label; the percent
 * value gets a % sign appended, so 12.5 appears as 12.5%.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TypeAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public TypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftEntity item) {
        ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivType), item.getPrizeRankIcon(), AutoSizeUtils.dp2px(getContext(), 40));
        helper.setText(R.id.tvType, item.getPercent() + "%");
    }
}

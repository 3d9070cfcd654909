/*
 * Binds box entries to cells showing an icon loaded at 100 dp converted to pixels, the box name,
 * and the price split into two text views.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MoreAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public MoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivBox), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 100));
        helper.setText(com.telvito.xxsc.R.id.tvDescription, item.getName());
        // The price is rounded to 2 decimals, then getPositiveHalf fills tvPrice and
        // getNegativeHalf fills tvHalf from the same rounded text.
        helper.setText(com.telvito.xxsc.R.id.tvPrice, FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(item.getPrice(),2)));
        helper.setText(R.id.tvHalf, FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(item.getPrice(),2)));
    }
}

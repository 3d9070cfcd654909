/*
 * Binds activity entries to banner cards with a title and a description. It then picks a notice
 * layout from the showNotice value, putting the start and end dates into one of two text views.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.MatchEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MatchAdapter extends BaseQuickAdapter<MatchEntity, BaseViewHolder> {

    public MatchAdapter() {
        super(R.layout.item_match);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchEntity item) {
        // The banner is requested at 343 by 140 dp converted to pixels; the ivThumb and
        // tvDescription ids come from com.telvito.xxsc.
        ImageLoader.loadWithContext(getContext(), holder.getView(com.telvito.xxsc.R.id.ivThumb), item.getBanner(), AutoSizeUtils.dp2px(getContext(), 343.0f), AutoSizeUtils.dp2px(getContext(), 140.0f));
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(com.telvito.xxsc.R.id.tvDescription, item.getArticDescribe());
        String showNotice = item.getShowNotice();
        // "1" shows the mask, puts the date range into tvDuration and hides tvExpire. "2" shows
        // the range in tvExpire and hides the mask. Any other value changes neither view.
        if ("1".equals(showNotice)) {
            holder.setGone(R.id.tvExpire, true);
            holder.setVisible(R.id.layoutMask, true);
            holder.setText(R.id.tvDuration, "活动时间：" + item.getStartDate() + " - " + item.getEndDate());
        } else if ("2".equals(showNotice)) {
            holder.setVisible(R.id.tvExpire, true);
            holder.setGone(R.id.layoutMask, true);
            holder.setText(R.id.tvExpire, "活动时间：" + item.getStartDate() + " - " + item.getEndDate());
        }
    }
}

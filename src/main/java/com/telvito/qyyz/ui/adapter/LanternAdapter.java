package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Scrolling notice rows: each shows a message text and an icon.
 */
public class LanternAdapter extends BaseQuickAdapter<LanternEntity, BaseViewHolder> {

    public LanternAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LanternEntity item) {
        holder.setText(R.id.tvText, item.getMessage());
        // The icon is loaded through an ID from the com.telvito.xxsc R class, not com.telvito.qyyz, at a
        // size of 32dp converted to pixels.
        ImageLoader.loadWithContext(getContext(), holder.getView(com.telvito.xxsc.R.id.ivThumb), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 32.0f));
    }
}

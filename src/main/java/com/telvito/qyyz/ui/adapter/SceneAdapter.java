/*
 * Binds each GoodsVosBean to a cell that shows only its icon, loaded into ivCommodity at a 250dp
 * size that AutoSizeUtils converts to pixels for the current screen.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SceneAdapter extends BaseQuickAdapter<GiftEntity.GoodsVosBean, BaseViewHolder> {

    public SceneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftEntity.GoodsVosBean item) {
        ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivCommodity), item.getIcon(), AutoSizeUtils.dp2px(getContext(), 250));
    }
}

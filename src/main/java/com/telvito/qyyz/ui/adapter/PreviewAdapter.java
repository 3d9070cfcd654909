/*
 * Shows each product banner picture in a preview list, loading it through ImageLoader.loadWithCrop
 * at 375dp converted to pixels, with the final flag passed as true.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PreviewAdapter extends BaseQuickAdapter<CommodityEntity.GoodsBannerVosDTO, BaseViewHolder> {

    public PreviewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommodityEntity.GoodsBannerVosDTO entity) {
        ImageView ivPreview = holder.getView(R.id.ivPreview);
        ImageLoader.loadWithCrop(getContext(), ivPreview, entity.getPicture(), AutoSizeUtils.dp2px(getContext(), 375), true);
    }
}

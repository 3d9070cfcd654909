/*
 * Binds BoxEntity rows by loading two images into each row through ImageLoader, with target sizes
 * converted from dp to pixels for the current screen.
 */
package com.telvito.qyyz.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BoxAdapter extends BaseQuickAdapter<BoxEntity, BaseViewHolder> {

    public BoxAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxEntity item) {
        // The box icon goes into ivBox at 250×200 dp. For example, on a screen where AutoSizeUtils
        // maps 1 dp to 2 px, that is 500×400 px.
        ImageLoader.loadWithContext(getContext(), (ImageView) helper.getView(R.id.ivBox), item.getIcon(), AutoSizeUtils.dp2px(getContext(),250), AutoSizeUtils.dp2px(getContext(),200),true);
        // The product image goes into ivAnimation at the larger size of 300×187 dp.
        ImageLoader.loadWithContext(getContext(), (ImageView) helper.getView(R.id.ivAnimation), item.getProductImg(), AutoSizeUtils.dp2px(getContext(),300), AutoSizeUtils.dp2px(getContext(),187),true);
    }

}

/*
 * Shows a grid of picture items of two view types: type 0 uses the take-picture layout, and type 2
 * uses the picture layout with an abandon button. Clicks on that button go through the adapter's
 * child-click listener. Only type 2 items are bound, by loading their URL with Glide.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.PicMultipleEntity;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PicMultipleAdapter extends BaseMultiItemQuickAdapter<PicMultipleEntity, BaseViewHolder> {


    public PicMultipleAdapter(List<PicMultipleEntity> data) {
        super(data);
        addItemType(0, R.layout.item_pic_take);
        addItemType(2, R.layout.item_pic_body);
        addChildClickViewIds(R.id.ivAbandon);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PicMultipleEntity item) {
        // Type 0 rows carry no data, so convert leaves them untouched.
        if (item.getItemType() == 2) {
            String url = item.getPicUrl();
            // A null or empty URL skips loading and leaves the image view as it was.
            if (!TextUtils.isEmpty(url)) {
                // Crops to fill, then rounds corners by 10dp; the same placeholder drawable is
                // shown while loading and on failure.
                Glide.with(getContext())
                        .load(url)
                        .transform(new CenterCrop(), new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 10)))
                        .placeholder(R.drawable.zhanweifu_5)
                        .error(R.drawable.zhanweifu_5)
                        .into((ImageView) helper.getView(R.id.ivBody));
            }
        }
    }
}

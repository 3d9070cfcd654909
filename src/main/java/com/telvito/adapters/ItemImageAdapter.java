/*
 * Shows a list of image URLs, one ImageFilterView per item, sized and loaded according to the type
 * fixed at construction. The type drives two steps: Holder sizes the view through ItemLayoutUtil
 * when a row is created, and convert picks the load call and its size on each bind. The two
 * box-goods types share both steps.
 */
package com.telvito.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.util.ItemLayoutUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemImageAdapter extends BaseQuickAdapter<String, ItemImageAdapter.Holder> {

    /**
     * Fixed for the adapter's lifetime; a value outside Type matches no case, so views are neither
     * resized nor loaded.
     */
    private @Type int type;

    public ItemImageAdapter(@Type int type) {
        super(R.layout.item_image_view);
        this.type = type;
    }

    @Override
    protected void convert(Holder holder, String url) {
        switch (type) {
            case Type.OPEN_BOX_ALL_BOX_GOODS:
            case Type.OPEN_BOX_RECOMMEND_BOX_GOODS:
                ImageLoader.load(getContext(), holder.icon, url, 32, 32);
                break;
            case Type.FIRST_ORDER_FREE:
                ImageLoader.loadBySize(getContext(), holder.icon, url, 80);
                break;
        }
    }


    class Holder extends BaseViewHolder {

        private final ImageFilterView icon;

        public Holder(View itemView) {
            super(itemView);
            // The root of item_image_view must itself be an ImageFilterView, since the whole item
            // view is cast to it.
            icon = (ImageFilterView) itemView;
            switch (type) {
                case Type.OPEN_BOX_RECOMMEND_BOX_GOODS:
                case Type.OPEN_BOX_ALL_BOX_GOODS:
                    ItemLayoutUtil.setOpenBoxAllBoxGoodsHolder(icon, 37, 37);
                    break;
                case Type.FIRST_ORDER_FREE:
                    ItemLayoutUtil.setFirstOrderFreeHolder(icon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    break;
            }
        }
    }

    /**
     * SOURCE retention means the annotation only guides compile-time checks; at run time the types
     * are plain ints.
     */
    @IntDef({Type.OPEN_BOX_ALL_BOX_GOODS, Type.OPEN_BOX_RECOMMEND_BOX_GOODS, Type.FIRST_ORDER_FREE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int OPEN_BOX_ALL_BOX_GOODS = 1;


        int OPEN_BOX_RECOMMEND_BOX_GOODS = 2;

        int FIRST_ORDER_FREE = 3;

    }

}

/*
 * Draws a sign-in calendar with three row kinds chosen by the entity's item type: week cells,
 * month cells and a footer gift image. Week and month cells share one binding path. That path
 * colours the cell from the sign state, writes the label and award text, and loads the icon plus
 * an optional tag image; only the icon size differs between the two kinds. The footer only loads
 * the body's icon.
 */
package com.telvito.qyyz.ui.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;
import com.telvito.qyyz.utils.ImageLoader;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SignMultipleAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {

    /**
     * Starts with no data; each type code that SignMultipleEntity.getItemType returns needs a
     * layout registered here. Types 0 and 1 also need their layouts to contain the ivShape,
     * tvLabel, tvDescription, ivLabel and ivTag views that convert uses.
     */
    public SignMultipleAdapter() {
        super(null);
        addItemType(0, R.layout.item_sign_week);
        addItemType(1, R.layout.item_sign_month);
        addItemType(2, R.layout.item_sign_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignMultipleEntity item) {
        int itemType = item.getItemType();
        // Every row type reads this body, so each entity needs a non-null body.
        SignEntity signEntity = item.getBody();
        switch (itemType) {
            case 0:
            case 1:
                // signType 1 gives a color_ff840f background with color_ffffff text, 2 swaps those
                // two, and any other value uses color_89480a with color_ffffff text. Every branch
                // sets all three colours, so a recycled cell never keeps the colours of its
                // previous item.
                int signType = signEntity.getSignType();
                if (signType == 1) {
                    helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                    helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    helper.setTextColor(com.telvito.xxsc.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                } else if (signType == 2) {
                    helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                    helper.setTextColor(com.telvito.xxsc.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ff840f));
                } else {
                    helper.setBackgroundColor(R.id.ivShape, ContextCompat.getColor(getContext(), R.color.color_89480a));
                    helper.setTextColor(R.id.tvLabel, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                    helper.setTextColor(com.telvito.xxsc.R.id.tvDescription, ContextCompat.getColor(getContext(), R.color.color_ffffff));
                }
                helper.setText(R.id.tvLabel, signEntity.getSignTypeName());
                helper.setText(com.telvito.xxsc.R.id.tvDescription, signEntity.getAwardName());

                // Week cells load the icon at 84x55dp and month cells at 20x22dp, both converted
                // to pixels for the current screen.
                if (itemType == 0) {
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivLabel), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 84), AutoSizeUtils.dp2px(getContext(), 55));
                } else {
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivLabel), signEntity.getIcon(), AutoSizeUtils.dp2px(getContext(), 20), AutoSizeUtils.dp2px(getContext(), 22));
                }

                // With no tag icon the tag view is hidden with setGone, which frees its space.
                // Otherwise it is made visible again, which a recycled cell that was hidden before
                // needs.
                String showAwardIcon = signEntity.getShowAwardIcon();
                if (TextUtils.isEmpty(showAwardIcon)) {
                    helper.setGone(R.id.ivTag, true);
                } else {
                    helper.setVisible(R.id.ivTag, true);
                    ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivTag), showAwardIcon);
                }


                break;
            // Footer rows use only the body's icon; signType and the text fields are not read.
            case 2:
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivGift), signEntity.getIcon());
                break;
        }
    }
}

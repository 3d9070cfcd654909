/*
 * Builds the same three row kinds as SignMultipleAdapter, with the same layouts for the footer.
 * Week and month cells are styled through the views' selected and activated states instead of
 * explicit colours, so any difference in look comes from how those views react to their states.
 */
package com.telvito.qyyz.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.local.SignMultipleEntity;
import com.telvito.qyyz.entity.response.SignEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class SignMultipleNewAdapter extends BaseMultiItemQuickAdapter<SignMultipleEntity, BaseViewHolder> {

    public SignMultipleNewAdapter() {
        super(null);
        addItemType(0, R.layout.item_sign_week_new);
        addItemType(1, R.layout.item_sign_month_new);
        addItemType(2, R.layout.item_sign_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignMultipleEntity item) {
        int itemType = item.getItemType();
        SignEntity signEntity = item.getBody();
        switch (itemType) {
            case 0:
            case 1:
                int signType = signEntity.getSignType();

                // Today's cell marks the icon selected and the award name activated. Separately,
                // the award name is selected when signType is 1, so one view can hold both states.
                // All three flags are written on every bind, so recycled cells are reset.
                helper.getView(R.id.iv_award_icon).setSelected(signEntity.getIsToday());
                helper.getView(R.id.tv_award_name).setSelected(signType == 1);
                helper.getView(R.id.tv_award_name).setActivated(signEntity.getIsToday());
                helper.setText(R.id.tv_label, signEntity.getSignTypeName());
                helper.setText(R.id.tv_award_name, signEntity.getAwardName());
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.iv_award_icon), signEntity.getIcon());
                break;
            case 2:
                ImageLoader.loadWithContext(getContext(), helper.getView(R.id.ivGift), signEntity.getIcon());
                break;
        }
    }
}

/*
 * Binds welfare privileges to item_welfare_privilege rows. Each row shows an award image, or a
 * default circle drawable when there is no icon URL, and a title whose colour marks whether the
 * award is the user's own.
 */
package com.telvito.qyyz.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.utils.ImageLoader;

import java.util.List;

public class WelfarePrivilegeAdapter extends BaseQuickAdapter<WelfarePrivilegeEntity, BaseViewHolder> {

    public WelfarePrivilegeAdapter(List<WelfarePrivilegeEntity> data) {
        super(R.layout.item_welfare_privilege, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfarePrivilegeEntity item) {
        // Both branches set the image, so a recycled row never keeps the previous item's picture;
        // the icon loads at 35x35dp.
        if (!TextUtils.isEmpty(item.getAwardIcon())) {
            ImageLoader.loadWithContext(getContext(), helper.getView(R.id.iwp_image), item.getAwardIcon(), SizeUtils.dp2px(35), SizeUtils.dp2px(35), true);
        } else {
            helper.setImageResource(R.id.iwp_image, R.drawable.bg_default_circle_35);
        }
        // The user's own awards get #1a1a1a and all others #999999; the colour is set on every
        // bind because rows are recycled.
        if (item.isMyAward()) {
            helper.setTextColor(R.id.iwp_title, Color.parseColor("#1a1a1a"));
        } else {
            helper.setTextColor(R.id.iwp_title, Color.parseColor("#999999"));
        }
        // A null or empty name becomes an empty string, which clears text left over from a
        // recycled row.
        helper.setText(R.id.iwp_title, TextUtils.isEmpty(item.getAwardName()) ? "" : item.getAwardName());
    }
}

/*
 * Binds each WelfarePrivilegeEntity to a row with a privilege icon and a name. Holder finds both
 * views once per created row and is static, since it needs nothing from the adapter.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;
import com.telvito.qyyz.entity.response.WelfarePrivilegeEntity;
import com.telvito.qyyz.utils.ImageLoader;

public class WelfareGradePrivilegeAdapter extends BaseQuickAdapter<WelfarePrivilegeEntity, WelfareGradePrivilegeAdapter.Holder> {


    public WelfareGradePrivilegeAdapter() {
        super(R.layout.item_welfare_grade_privilege);
    }

    @Override
    protected void convert(Holder holder, WelfarePrivilegeEntity welfarePrivilegeEntity) {
        // Entries flagged as this level's award load the normal icon and all others load the grey
        // icon, both requested at 44 by 44.
        if (welfarePrivilegeEntity.isThisLevelAward()) {
            ImageLoader.load(getContext(), holder.ivPrivilegeIcon, welfarePrivilegeEntity.getAwardIcon(), 44, 44);
        } else {
            ImageLoader.load(getContext(), holder.ivPrivilegeIcon, welfarePrivilegeEntity.getAwardGraynessIcon(), 44, 44);
        }
        holder.tvPrivilegeName.setText(welfarePrivilegeEntity.getAwardName());

    }

    static class Holder extends BaseViewHolder {

        private TextView tvPrivilegeName;
        private ImageView ivPrivilegeIcon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvPrivilegeName = itemView.findViewById(R.id.tv_privilege_name);
            ivPrivilegeIcon = itemView.findViewById(R.id.iv_privilege_icon);
        }
    }
}

/*
 * Binds each cash-back entry of a FirstOrderFreeBean to a progress row: the day label, a status
 * image loaded at 40 by 44, and the money amount. The entry's cash-back status string then sets
 * the money text's enabled and selected states, which the row layout can use for styling.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.qyyz.R;
import com.telvito.qyyz.utils.ImageLoader;

public class LinkOneWithdrawProgressAdapter extends BaseQuickAdapter<FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean, LinkOneWithdrawProgressAdapter.Holder> {

    public LinkOneWithdrawProgressAdapter() {
        super(R.layout.item_withdraw_progress);
    }

    @Override
    protected void convert(LinkOneWithdrawProgressAdapter.Holder holder, FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean mhCashBackListVoListBean) {
        holder.tvDay.setText(mhCashBackListVoListBean.getDaysStr());
        ImageLoader.load(getContext(), holder.ivIcon, mhCashBackListVoListBean.getCashBackStatusImage(), 40, 44);
        holder.tvMoney.setText(mhCashBackListVoListBean.getCashBackMoney());
        // Status "1" makes the money text enabled and selected, and "2" or "4" makes it disabled
        // and unselected. Any other value, null included, makes it enabled but unselected. Both
        // flags are set in every branch, so a recycled row drops its previous state.
        if ("1".equals(mhCashBackListVoListBean.getCashBackStatus())) {
            holder.tvMoney.setEnabled(true);
            holder.tvMoney.setSelected(true);
        } else if ("2".equals(mhCashBackListVoListBean.getCashBackStatus()) || "4".equals(mhCashBackListVoListBean.getCashBackStatus())) {
            holder.tvMoney.setSelected(false);
            holder.tvMoney.setEnabled(false);
        } else {
            holder.tvMoney.setEnabled(true);
            holder.tvMoney.setSelected(false);
        }
    }

    class Holder extends BaseViewHolder {

        private TextView tvDay;
        private ImageView ivIcon;
        private TextView tvMoney;
        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDay = (TextView) itemView.findViewById(R.id.tv_day);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}

/*
 * Binds each ranking entry to a row that puts its phone value in the user-name view and also shows
 * the address, energy, award text and rank. Rows whose data position is below 3 show a rank image
 * named after the entry's rank. Later rows clear the image and show the rank as a number.
 */
package com.telvito.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.bean.RankingListBean;
import com.telvito.qyyz.R;

public class RankingListAdapter extends BaseQuickAdapter<RankingListBean.DataBean, RankingListAdapter.Holder> {


    public RankingListAdapter() {
        super(R.layout.dialog_ranking_list_item);
    }

    @Override
    protected void convert(Holder holder, RankingListBean.DataBean dataBean) {
        holder.tvUserName.setText(dataBean.getPhone());
        /**
         * 地址
         */
        holder.tvAddress.setText(dataBean.getAddress());

        holder.tvLuckyValue.setText(dataBean.getEnergy());
        // These views are forced visible on each bind, so a row does not depend on whatever
        // visibility a recycled holder carried.
        holder.tvRanking.setVisibility(View.VISIBLE);
        holder.tvAwardName.setVisibility(View.VISIBLE);
        holder.ivRankingList123.setVisibility(View.VISIBLE);
        holder.tvAwardName.setText(dataBean.getAwardText());
        /**
         *排名
         */
        if (getItemPosition(dataBean) < 3) {
            // Resolves a drawable by name at run time, so rank 2 looks up ic_ranking_list_2 in
            // this package. getIdentifier returns 0 when no such drawable exists, and then neither
            // the image nor the text is changed.
            int identifier = getContext().getResources().getIdentifier("ic_ranking_list_" + dataBean.getRank(), "drawable", getContext().getPackageName());
            if (identifier != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), identifier);
                holder.ivRankingList123.setImageDrawable(drawable);
                holder.tvRanking.setText("");
            }
        } else {
            holder.ivRankingList123.setImageDrawable(null);
            holder.tvRanking.setText(String.valueOf(dataBean.getRank()));
        }


    }

    class Holder extends BaseViewHolder {

        private TextView tvRanking;
        private ImageView ivRankingList123;
        private TextView tvUserName;
        private TextView tvAddress;
        private TextView tvAwardName;
        private TextView tvLuckyValue;


        public Holder(@NonNull View itemView) {
            super(itemView);
            tvRanking = (TextView) itemView.findViewById(R.id.tv_ranking);
            ivRankingList123 = (ImageView) itemView.findViewById(R.id.iv_ranking_list123);
            tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvAwardName = (TextView) itemView.findViewById(R.id.tv_award_name);
            tvLuckyValue = (TextView) itemView.findViewById(R.id.tv_lucky_value);
        }
    }
}

/*
 * Shows a row of week tabs from a list of strings. The tab for the current week, set through
 * setTodayWeek, is highlighted by selecting its name and showing its indicator.
 */
package com.telvito.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telvito.qyyz.R;

import java.util.ArrayList;

public class TodayLimitWeekTabAdapter extends BaseQuickAdapter<String, TodayLimitWeekTabAdapter.Holder> {


    /**
     * One-based: week 3 highlights the tab at position 2, while the default 0 highlights no tab,
     * since no position equals -1.
     */
    private int week;

    public TodayLimitWeekTabAdapter(ArrayList<String> todayLimitWeekTabDataBeans) {
        super(R.layout.item_today_limit_week_tab, todayLimitWeekTabDataBeans);
    }

    @Override
    protected void convert(Holder holder, String weekTab) {
        holder.tvWeekName.setText(weekTab);
        holder.tvWeekName.setSelected(getItemPosition(weekTab) == week - 1);
        holder.ivWeekIndicator.setVisibility(getItemPosition(weekTab) == week - 1 ? View.VISIBLE : View.GONE);
    }

    public void setTodayWeek(int week) {
        this.week = week;
        // Rebinds every row, so the previously highlighted tab is cleared as the new one is
        // marked.
        notifyDataSetChanged();
    }


    class Holder extends BaseViewHolder {

        private ImageView ivWeekIndicator;
        private TextView tvWeekName;

        public Holder(View itemView) {
            super(itemView);
            ivWeekIndicator = itemView.findViewById(R.id.iv_week_indicator);
            tvWeekName = itemView.findViewById(R.id.tv_week_name);
        }

    }


}

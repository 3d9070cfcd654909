/*
 * Shows one ranking board, daily or not according to the isDay argument, built from two
 * independent network calls started in onCreateView. initView must run first: it binds every view,
 * sets up the non-scrolling list and its adapter, and wires the two dialog buttons. The
 * ranking-data callback fills the previous period's top three, starts the countdown, shows the
 * user's own rank and hands the current list to the adapter after a delay. The config callback
 * only stores rankingListConfigBean, which the click listeners read later, so the dialogs depend
 * on that call having returned.
 */
package com.telvito.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.RankingListAdapter;
import com.telvito.bean.RankingListBean;
import com.telvito.bean.RankingListConfigBean;
import com.telvito.qyyz.R;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.CommonDialogUtil;

import java.util.List;

public class RankingListDayFrag extends Fragment {

    /**
     * Read from the "isDay" argument, default false; it chooses which board both requests ask for
     * and is passed on to both dialogs.
     */
    private boolean isDay;

    private ConstraintLayout cly123;
    private ImageView ivLastPeriodRankingList;
    private TextView tvFirstName;
    private StyleTextView stvFirstLuckyValue,
            stvSecondLuckyValue,
            stvThirdLuckyValue,
            stvMyCurrRanking;
    private TextView tvSecondName, tvThirdName, tvLabelCountdown, tvRanking, tvAwardName, tvUserName,
            tvAddress, tvNoRankingList, tvLuckyValue;
    private ImageView ivLabelCurrPeriod, ivLabelCurrPeriodAward, ivNoRankingList;
    private CountdownLayout cdlyRankingList;
    private RecyclerView rvRankingList;
    private RankingListAdapter rankingListAdapter;
    private ConstraintLayout clyRankingList, clyMyCurrRanking, clyCountdown;
    /**
     * Null until getRankingListConfig succeeds; both click listeners in initView depend on it, one
     * falling back to an empty picture and the other doing nothing.
     */
    private RankingListConfigBean rankingListConfigBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_ranking_list_day, null);

        initView(inflate);
        // With no arguments nothing is requested, isDay stays false and the views keep their
        // layout defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isDay = arguments.getBoolean("isDay", false);
            // Selected state is the inverse of isDay, so these three views are selected only for
            // the non-day board.
            cly123.setSelected(!isDay);
            ivLastPeriodRankingList.setSelected(!isDay);
            ivLabelCurrPeriodAward.setSelected(!isDay);
            ApiHttpUtil.getRankingListData(isDay, new ApiHttpUtil.Callback<RankingListBean>() {
                @Override
                public void onSuccess(RankingListBean rankingListBean) {
                    // All three podium slots are reset to the placeholder first, so a slot keeps
                    // the placeholder when the previous page is missing or has no entry with that
                    // rank.
                    setLastPeriodFirst(null);
                    setLastPeriodSecond(null);
                    setLastPeriodThird(null);

                    RankingListBean.PreviousPageBean previousPage =
                            rankingListBean.getPreviousPage();
                    if (previousPage != null) {
                        List<RankingListBean.DataBean> listData = previousPage.getData();
                        if (!BaseUtil.isEmpty(listData)) {
                            // Only ranks 1 to 3 are used; other ranks are skipped, and if two
                            // entries share a rank the later one in the list wins.
                            for (RankingListBean.DataBean b : listData) {
                                int rank = b.getRank();
                                if (rank == 1) {
                                    setLastPeriodFirst(b);
                                } else if (rank == 2) {
                                    setLastPeriodSecond(b);
                                } else if (rank == 3) {
                                    setLastPeriodThird(b);
                                }
                            }
                        } else {
                            setLastPeriodFirst(null);
                            setLastPeriodSecond(null);
                            setLastPeriodThird(null);
                        }
                    }

                    // The countdown is set to the server's remaining time and started on each
                    // successful response.
                    cdlyRankingList.setTime(rankingListBean.getTimeLeft()).start();
                    RankingListBean.MhRankVOBean mhRankVO = rankingListBean.getMhRankVO();
                    tvUserName.setText(mhRankVO.getPhone());
                    tvAddress.setText(mhRankVO.getAddress());
                    tvLuckyValue.setText(mhRankVO.getEnergy());
                    // A rank of 0 means the user is not on the board, so the rank number and award
                    // are hidden and the empty-state image and text shown; any other value, e.g.
                    // 7, appears both in the heading and in tvRanking with the award text.
                    if (mhRankVO.getRank() == 0) {
                        stvMyCurrRanking.setFormatText("您当前排名:%s", "未上榜");
                        tvRanking.setVisibility(View.GONE);
                        tvAwardName.setVisibility(View.GONE);
                        ivNoRankingList.setVisibility(View.VISIBLE);
                        tvNoRankingList.setVisibility(View.VISIBLE);
                    } else {
                        stvMyCurrRanking.setFormatText("您当前排名:%s", mhRankVO.getRank());
                        tvRanking.setVisibility(View.VISIBLE);
                        tvAwardName.setVisibility(View.VISIBLE);
                        ivNoRankingList.setVisibility(View.GONE);
                        tvNoRankingList.setVisibility(View.GONE);
                        tvRanking.setText(String.valueOf(mhRankVO.getRank()));
                        tvAwardName.setText(mhRankVO.getAwardText());
                    }
                    stvMyCurrRanking.setFixText("您当前排名:");
                    // This list is captured now but only reaches the adapter 500 ms later through
                    // postDelayed on the list view.
                    List<RankingListBean.DataBean> dataBeans = rankingListBean.getPage().getData();

                    rvRankingList.postDelayed(
                            () -> rankingListAdapter.setNewInstance(dataBeans), 500L);
                }
            });
            // Runs alongside the data request; its result is only stored for the two dialog
            // buttons.
            ApiHttpUtil.getRankingListConfig(isDay, new ApiHttpUtil.Callback<RankingListConfigBean>() {
                @Override
                public void onSuccess(RankingListConfigBean bean) {
                    rankingListConfigBean = bean;
                }
            });
        }

        return inflate;
    }

    /**
     * Fills the third-place slot; a bean that BaseUtil.isEmpty rejects shows the placeholder name
     * and "-" as the value, otherwise its phone and energy.
     */
    private void setLastPeriodThird(RankingListBean.DataBean bean) {
        if (BaseUtil.isEmpty(bean)) {
            tvThirdName.setText("暂无数据");
            stvThirdLuckyValue.setStvText("-");
        } else {
            tvThirdName.setText(bean.getPhone());
            stvThirdLuckyValue.setStvText(bean.getEnergy());
        }
    }

    /**
     * Same pattern as setLastPeriodThird, for the second-place slot.
     */
    private void setLastPeriodSecond(RankingListBean.DataBean b) {
        if (BaseUtil.isEmpty(b)) {
            tvSecondName.setText("暂无数据");
            stvSecondLuckyValue.setStvText("-");
        } else {
            tvSecondName.setText(b.getPhone());
            stvSecondLuckyValue.setStvText(b.getEnergy());
        }
    }

    /**
     * Same pattern as setLastPeriodThird, for the first-place slot.
     */
    private void setLastPeriodFirst(RankingListBean.DataBean b) {
        if (BaseUtil.isEmpty(b)) {
            tvFirstName.setText("暂无数据");
            stvFirstLuckyValue.setStvText("-");
        } else {
            tvFirstName.setText(b.getPhone());
            stvFirstLuckyValue.setStvText(b.getEnergy());
        }
    }

    /**
     * Binds views from the inflated layout and configures the list; it has to run before either
     * callback or setter touches these fields, which is why onCreateView calls it before any
     * request.
     */
    private void initView(View inflate) {
        clyRankingList = inflate.findViewById(R.id.cly_ranking_list);

        cly123 = inflate.findViewById(R.id.cly_123);
        ivLastPeriodRankingList = inflate.findViewById(R.id.iv_last_period_ranking_list);
        tvFirstName = inflate.findViewById(R.id.tv_first_name);
        stvFirstLuckyValue = inflate.findViewById(R.id.stv_first_lucky_value);
        tvSecondName = inflate.findViewById(R.id.tv_second_name);
        stvSecondLuckyValue = inflate.findViewById(R.id.stv_second_lucky_value);
        tvThirdName = inflate.findViewById(R.id.tv_third_name);
        stvThirdLuckyValue = inflate.findViewById(R.id.stv_third_lucky_value);
        clyCountdown = inflate.findViewById(R.id.cly_countdown);
        ivLabelCurrPeriod = inflate.findViewById(R.id.iv_label_curr_period);
        ivLabelCurrPeriodAward = inflate.findViewById(R.id.iv_label_curr_period_award);
        tvLabelCountdown = inflate.findViewById(R.id.tv_label_countdown);
        cdlyRankingList = inflate.findViewById(R.id.cdly_ranking_list);

        clyMyCurrRanking = inflate.findViewById(R.id.cly_my_curr_ranking);
        stvMyCurrRanking = inflate.findViewById(R.id.stv_my_curr_ranking);
        rvRankingList = inflate.findViewById(R.id.rv_ranking_list);
        tvRanking = inflate.findViewById(R.id.tv_ranking);
        tvAwardName = inflate.findViewById(R.id.tv_award_name);
        ivNoRankingList = inflate.findViewById(R.id.iv_no_ranking_list);
        tvUserName = inflate.findViewById(R.id.tv_user_name);
        tvAddress = inflate.findViewById(R.id.tv_address);
        tvNoRankingList = inflate.findViewById(R.id.tv_no_ranking_list);
        tvLuckyValue = inflate.findViewById(R.id.tv_lucky_value);

        // 初始化RecycleView
        rvRankingList.setHasFixedSize(true);
        // 禁用列表自身的纵向滚动
        rvRankingList.setLayoutManager(
                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
        // Draws the white line drawable between rows of the ranking list.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.line_divide_white));
        rvRankingList.addItemDecoration(dividerItemDecoration);
        rankingListAdapter = new RankingListAdapter();
        rvRankingList.setAdapter(rankingListAdapter);

        // The previous-period dialog opens even before the config has arrived, receiving an empty
        // picture string in that case.
        ivLastPeriodRankingList.setOnClickListener(v -> {
            String rankExplainPicture = rankingListConfigBean != null ?
                    rankingListConfigBean.getRankExplainPicture() : "";
            CommonDialogUtil.showRankingListLastPeriodDialog(requireContext(), isDay,
                    rankExplainPicture);
        });
        // The award dialog does nothing until the config request has succeeded.
        ivLabelCurrPeriodAward.setOnClickListener(view -> {
            if (rankingListConfigBean != null) {
                CommonDialogUtil.showRankingListAward(requireContext(), isDay,
                        rankingListConfigBean.getRankAwardPicture());
            }
        });
    }
}

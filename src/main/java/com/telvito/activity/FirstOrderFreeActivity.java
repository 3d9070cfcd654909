/*
 * Shows the first-order-free page: the presenter is asked for one data bean on every resume, and
 * loadFirstOrderFreeData spreads it over a full-return withdraw block, a banner, a daily-spend
 * progress block and a today-limited box with week tabs, price, countdown and up to five goods
 * icons. initView builds the lists and click listeners once. The bean is then kept in
 * firstOrderFreeBean, which those listeners read later. Closing either withdraw dialog and the end
 * of the today-limit countdown all ask the presenter for data again, so each of them redraws the
 * whole page.
 */
package com.telvito.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.ItemImageAdapter;
import com.telvito.adapters.LinkOneWithdrawProgressAdapter;
import com.telvito.adapters.TodayLimitWeekTabAdapter;
import com.telvito.bean.FirstOrderFreeBean;
import com.telvito.bean.GetLine2And3CouponBean;
import com.telvito.bean.WithdrawBean;
import com.telvito.contract.FirstOrderFreeContract;
import com.telvito.presenter.FirstOrderFreePresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.CommonDialogUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.util.TimeUtil;
import com.telvito.widget.MoneyView;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

/**
 * 首单免费
 */

public class FirstOrderFreeActivity extends BaseActivity<FirstOrderFreePresenter> implements FirstOrderFreeContract.View {

    //全额返礼
    private ConstraintLayout clyWithdraw;
    private ImageView ivNoBuy;
    private ImageView ivWithdrawBg;
    private ImageView ivWithdraw;
    private ImageView ivWithdrawProgressBg;
    private RecyclerView rvWithdrawProgress;

    //banner
    private ImageView ivBanner;

    //当日限定
    private RecyclerView rvTabWeek;
    private ImageView ivBoxIcon;
    private StyleTextView stvLimitCount;
    private CountdownLayout ctvTodayLimit;

    private TextView tvBoxName;
    private TextView tvBoxDescribe;
    private MoneyView mvPrice;
    private StyleTextView stvOpenBox;

    private RecyclerView rvBoxGoods;

    private TextView tvRuleContent;
    private ImageView ivOnlyLink5;

    //每日活动
    private ConstraintLayout clyLink4;
    private ProgressBar sbConsumeProgress;
    private IconTextView itvConsumeMoney;

    private TodayLimitWeekTabAdapter todayLimitWeekTabAdapter;
    private ItemImageAdapter itemImageAdapter;
    private LinkOneWithdrawProgressAdapter linkOneWithdrawProgressAdapter;
    /**
     * Latest bean passed to loadFirstOrderFreeData; stays null until the first response, which is
     * why the box, no-buy and banner click handlers check it first.
     */
    private FirstOrderFreeBean firstOrderFreeBean;

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        StatusBarPlus.setTransparent(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation means coming back from a box detail screen
        // redraws counts and cash-back statuses.
        mPresenter.getFirstOrderFreeData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_order_free;
    }

    private void initView() {
        clyWithdraw = findViewById(R.id.cly_withdraw);
        ivNoBuy = findViewById(R.id.iv_no_buy);
        ivWithdrawBg = findViewById(R.id.iv_withdraw_bg);
        ivWithdraw = findViewById(R.id.iv_withdraw);
        ivWithdrawProgressBg = findViewById(R.id.iv_withdraw_progress_bg);
        rvWithdrawProgress = findViewById(R.id.rv_withdraw_progress);
        ivBanner = findViewById(R.id.iv_banner);
        rvTabWeek = findViewById(R.id.rv_tab_week);
        ivBoxIcon = findViewById(R.id.iv_box_icon);
        stvLimitCount = findViewById(R.id.stv_limit_count);
        ctvTodayLimit = findViewById(R.id.ctv_today_limit);
        tvBoxName = findViewById(R.id.tv_box_name);
        tvBoxDescribe = findViewById(R.id.tv_box_describe);
        mvPrice = findViewById(R.id.mv_price);
        stvOpenBox = findViewById(R.id.stv_open_box);
        rvBoxGoods = findViewById(R.id.rv_box_goods);
        tvRuleContent = findViewById(R.id.tv_rule_content);
        ivOnlyLink5 = findViewById(R.id.iv_only_link5);
        clyLink4 = findViewById(R.id.cly_link4);
        sbConsumeProgress = findViewById(R.id.sb_consume_progress);
        itvConsumeMoney = findViewById(R.id.itv_consume_money);

        itemImageAdapter = new ItemImageAdapter(3);
        // Five columns match the at most five icons that loadFirstOrderFreeData puts in this list,
        // so they sit in a single row.
        rvBoxGoods.setLayoutManager(new GridLayoutManager(mActivity, 5, GridLayoutManager.VERTICAL, false));
        rvBoxGoods.addItemDecoration(new GridSpacingItemDecoration(5, 5, false));
        rvBoxGoods.setAdapter(itemImageAdapter);

        linkOneWithdrawProgressAdapter = new LinkOneWithdrawProgressAdapter();
        // With HORIZONTAL orientation the span count is the number of rows, so one span gives a
        // single row of cash-back steps that scrolls sideways.
        rvWithdrawProgress.setLayoutManager(new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false));
        rvWithdrawProgress.addItemDecoration(new GridSpacingItemDecoration(1, 4, false));
        rvWithdrawProgress.setAdapter(linkOneWithdrawProgressAdapter);

        linkOneWithdrawProgressAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only status "1" sends a withdraw request; "2" says the reward was already taken, and
            // every other status, "4" included, shows the same-day-only toast.
            FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean bean = linkOneWithdrawProgressAdapter.getData().get(position);
            if ("1".equals(bean.getCashBackStatus())) {
                ApiHttpUtil.firstOrderFreeWithdraw(new ApiHttpUtil.Callback<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean withdrawBean) {
                        toast(withdrawBean.getGetCashBackDialog());
                        CommonDialogUtil.showCommonSingle(mActivity, withdrawBean.getGetCashBackDialog(), "总共59元,剩余返现金额将在13内通过<支付宝>发放", "我知道了", new Layer.OnDismissListener() {
                            @Override
                            public void onDismissed(Layer layer) {
                                // Reloading once the dialog is gone lets the tapped step show its
                                // new status from the server.
                                mPresenter.getFirstOrderFreeData();
                            }

                            @Override
                            public void onDismissing(Layer layer) {

                            }
                        });
                    }
                });
            } else if ("2".equals(bean.getCashBackStatus())) {
                toast("已领取过该奖励");
            } else if ("4".equals(bean.getCashBackStatus())) {
                toast("仅限当天可领取");
            } else {
                toast("仅限当天可领取");
            }
        });

        //点击提现
        ivWithdraw.setOnClickListener(view -> {
            // Calls the same withdraw endpoint as a status-"1" step, but here the response text is
            // the dialog body under a fixed title.
            ApiHttpUtil.firstOrderFreeWithdraw(new ApiHttpUtil.Callback<WithdrawBean>() {
                @Override
                public void onSuccess(WithdrawBean bean) {
                    CommonDialogUtil.showCommonSingle(mActivity, "次日登录即可提现", bean.getGetCashBackDialog(), "我知道了", new Layer.OnDismissListener() {
                        @Override
                        public void onDismissed(Layer layer) {
                            mPresenter.getFirstOrderFreeData();
                        }

                        @Override
                        public void onDismissing(Layer layer) {

                        }
                    });
                }
            });

        });

        //点击没买->跳转full_return_box_id
        ivNoBuy.setOnClickListener(view -> {
            if (firstOrderFreeBean != null) {
                Navigator.openBoxDetail(mActivity, firstOrderFreeBean.getFullReturnBoxId());
            }
        });

        // Only onFinish acts; ticks are ignored.
        ctvTodayLimit.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                //重新刷新页面
                mPresenter.getFirstOrderFreeData();
            }
        });

        stvOpenBox.setOnClickListener(view -> {
            if (firstOrderFreeBean != null) {
                Navigator.openBoxDetail(mActivity, firstOrderFreeBean.getBoxId());
            }
        });

        ivBanner.setOnClickListener(view -> {
            if (firstOrderFreeBean != null) {
                // The bean's link-two flag goes to the coupon request, and the box that opens
                // comes from that response, not from the bean.
                ApiHttpUtil.getLink2And3Coupon(firstOrderFreeBean.isHaveLinkTwo(), new ApiHttpUtil.Callback<GetLine2And3CouponBean>() {
                    @Override
                    public void onSuccess(GetLine2And3CouponBean bean) {
                        Navigator.openBoxDetail(mActivity, bean.getBoxId());
                    }
                });
            }
        });

        setWeekTab();
    }

    private void setWeekTab() {
        // Monday comes first, so each day's list position is its offset from Monday;
        // loadFirstOrderFreeData hands the parsed week value to setTodayWeek.
        ArrayList<String> weekList = new ArrayList<>();
        weekList.add("周一");
        weekList.add("周二");
        weekList.add("周三");
        weekList.add("周四");
        weekList.add("周五");
        weekList.add("周六");
        weekList.add("周日");
        todayLimitWeekTabAdapter = new TodayLimitWeekTabAdapter(weekList);
        // Seven spans in a vertical grid put all seven day tabs in one row.
        rvTabWeek.setLayoutManager(new GridLayoutManager(mActivity, 7, GridLayoutManager.VERTICAL, false));
        rvTabWeek.setAdapter(todayLimitWeekTabAdapter);
    }


    /**
     * Sets which top sections show from three flags. For example, bought and link one present but
     * full return not started shows the withdraw background and button and hides the progress row.
     * If nothing was bought, only the no-buy image is shown in the withdraw block.
     */
    private void setTopShow(FirstOrderFreeBean bean) {
        boolean isBuyFullReturn = bean.isBuyFullReturn();
        boolean isHaveLinkOne = bean.isHaveLinkOne();
        // getMhLinkOneVo is read even when isHaveLinkOne is false, so the bean needs that object
        // in every case.
        boolean isStartFullReturn = bean.getMhLinkOneVo().isStartFullReturn();

        //没买
        ivNoBuy.setVisibility(!isBuyFullReturn ? View.VISIBLE : View.GONE);

        //提现
        ivWithdrawBg.setVisibility(isBuyFullReturn && isHaveLinkOne && !isStartFullReturn ? View.VISIBLE : View.GONE);
        ivWithdraw.setVisibility(isBuyFullReturn && isHaveLinkOne && !isStartFullReturn ? View.VISIBLE : View.GONE);

        //返利进度
        ivWithdrawProgressBg.setVisibility(isBuyFullReturn && isHaveLinkOne && isStartFullReturn ? View.VISIBLE : View.GONE);
        rvWithdrawProgress.setVisibility(isBuyFullReturn && isHaveLinkOne && isStartFullReturn ? View.VISIBLE : View.GONE);

        //总布局
        clyWithdraw.setVisibility(isHaveLinkOne ? View.VISIBLE : View.GONE);

        //link2
        ivBanner.setVisibility(!BaseUtil.isEmpty(bean.getLinkTwoThreeMainImage()) ? View.VISIBLE : View.GONE);

        //link4
        clyLink4.setVisibility(!BaseUtil.isEmpty(bean.getLinkFourVo()) ? View.VISIBLE : View.GONE);

        //没买
        if (!isBuyFullReturn && !BaseUtil.isEmpty(bean.getNoBuyFullReturnMainImage())) {
            ImageLoader.load(mActivity, ivNoBuy, bean.getNoBuyFullReturnMainImage(), 375, 445);
        }

        //link2
        if (!BaseUtil.isEmpty(bean.getLinkTwoThreeMainImage())) {
            ImageLoader.load(mActivity, ivBanner, bean.getLinkTwoThreeMainImage(), 344, 120);
        }

        //link4
        if (!BaseUtil.isEmpty(bean.getLinkFourVo())) {
            DailyActivityAwardEntity linkFourVo = bean.getLinkFourVo();
            // Both casts drop the fraction, so 12.9 spent out of 50.0 shows as progress 12 of max
            // 50.
            sbConsumeProgress.setMax((int) linkFourVo.getTotalConsume());
            sbConsumeProgress.setProgress((int) linkFourVo.getHadConsume());
            double hadConsume = linkFourVo.getHadConsume();
            itvConsumeMoney.setTextFormat(hadConsume);

            // Set on every load; each call replaces the previous listener, so taps never stack.
            clyLink4.setOnClickListener(v -> DialogRouteUtil.getInstance().showDailyActivityDialog(mActivity));
        }

        //当日限定 如果没有别的才显示
        ivOnlyLink5.setVisibility(ivNoBuy.isShown() || ivWithdrawBg.isShown() || ivWithdrawProgressBg.isShown() || ivBanner.isShown() || clyLink4.isShown() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadFirstOrderFreeData(FirstOrderFreeBean bean) {
        // Stored before any drawing so the click listeners see this bean as soon as the views
        // update.
        this.firstOrderFreeBean = bean;

        //设置他们是否显示
        setTopShow(bean);

        //当日限定
        todayLimitWeekTabAdapter.setTodayWeek(BaseUtil.parseInt(bean.getWeek()));
        ImageLoader.load(mActivity, ivBoxIcon, bean.getLinkFiveImgs(), 149, 200);
        stvLimitCount.setStvText(String.valueOf(bean.getLimitCount()));

        tvBoxName.setText(bean.getBoxName());
        tvBoxDescribe.setText(bean.getCopywritingOne());
        mvPrice.setTextByOriginalInt(bean.getBoxPrice(), bean.getDrawLinePrice());
        // The value is multiplied by 1000 to give milliseconds, so TimeUtil's result is taken as
        // seconds; start runs on every load, restarting the timer.
        ctvTodayLimit.setTime(TimeUtil.getTimeModeLen(bean.getEndTime()) * 1000L);
        ctvTodayLimit.start();
        // Renders as purchased over limit, e.g. 2 purchased with a limit of 5 gives "已抽2/5".
        stvOpenBox.setFormatText("已抽%s/%s", bean.getPurchasedCount(), bean.getLimitCount());
        tvRuleContent.setText(bean.getLinkFiveRule());

        List<String> boxGoods = new ArrayList<>();
        // Takes at most the first five goods: with 8 goods min(5, 8) is 5 icons, with 3 goods all
        // 3 are shown.
        for (GiftEntity.GoodsVosBean allBean : bean.getAllGoodsInfoList().subList(0, Math.min(5, bean.getAllGoodsInfoList().size()))) {
            boxGoods.add(allBean.getIcon());
        }
        itemImageAdapter.setNewInstance(boxGoods);

        //link1全额返礼提现
        List<FirstOrderFreeBean.MhLinkOneVoBean.MhCashBackListVoListBean> mhCashBackListVoList = bean.getMhLinkOneVo().getMhCashBackListVoList();
        // Replaces the whole step list, so statuses from an earlier load do not linger.
        linkOneWithdrawProgressAdapter.setNewInstance(mhCashBackListVoList);
    }

}

/*
 * Shows timed sale segments as tabs over a ViewPager2, with a header that states the visible
 * segment's sale status and a per-second countdown for one chosen segment. initEvents registers
 * the tab and page listeners, starts the timer and asks the presenter for segments. The presenter
 * answers through loadDurationData or loadDurationData1. Each stores the list in data, rebuilds
 * the adapter and tab mediator, and picks daojishi, the index the timer counts down. Each timer
 * tick reads data and daojishi on the main thread, and requests segments again once the chosen
 * segment's end time is past. The status strings "0", "1" and "2" pick every label text.
 */
package com.telvito.qyyz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.KillerContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.response.DurationEntity;
import com.telvito.qyyz.presenter.KillerPresenter;
import com.telvito.qyyz.ui.adapter.RushFragmentAdapter;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts both as the presenter's view and as the listener of its own tab strip, so tab colours and
 * texts are set here rather than in the adapter.
 */
public class KillerActivity extends BaseActivity<KillerPresenter> implements KillerContract.View, TabLayout.OnTabSelectedListener {
    @BindView(R.id.tabDuration)
    TabLayout tabDuration;
    @BindView(R.id.vpKiller)
    ViewPager2 vpKiller;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.layoutTimer)
    View layoutTimer;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvSecond)
    TextView tvSecond;

    //当前页面索引
    private int mPosition;
    /**
     * Keeps the header in step with the visible page. Status "1" shows the countdown block, while
     * "0" and "2" hide it. Empty data, an out-of-range position or a null entry leave the header
     * as it was, but mPosition is still updated first.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            mPosition = position;
            // Until the first load sets a RushFragmentAdapter, the pager's adapter fails this
            // check, so no lookup into data happens.
            if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
                if (CollectionUtils.isEmpty(data)) {
                    return;
                }
                if (position < 0 || position >= data.size()) {
                    return;
                }
                DurationEntity item = data.get(position);
                if (item == null) {
                    return;
                }
                String salesStatus = item.getSalesStatus();
                if ("0".equals(salesStatus)) {
                    KillerActivity.this.tvState.setText("限时限量 先抢先得");
                    KillerActivity.this.layoutTimer.setVisibility(View.GONE);
                } else if ("1".equals(salesStatus)) {
                    KillerActivity.this.tvState.setText("距离本场结束还剩");
                    KillerActivity.this.layoutTimer.setVisibility(View.VISIBLE);
                } else if ("2".equals(salesStatus)) {
                    KillerActivity.this.tvState.setText("活动很快开始啦，快去设置提醒吧！");
                    KillerActivity.this.layoutTimer.setVisibility(View.GONE);
                }
            }
        }
    };


    /**
     * Both are replaced with new instances on every load rather than updated in place.
     */
    RushFragmentAdapter rushFragmentAdapter;
    TabLayoutMediator tabLayoutMediator;

    /**
     * Written only in onTabUnselected, with the position of the tab being left.
     */
    int tabIndex = 0;
    /**
     * Index into data of the segment the timer counts down, or -1 when there is none; the timer
     * does nothing while it is -1.
     */
    int daojishi = -1;
    /**
     * Index of the first segment with status "2", the fallback when no segment has status "1"; -1
     * when there is none.
     */
    int daojishi1 = -1;
    /**
     * Starts as an empty list rather than null, so the isEmpty guards in the listeners and timer
     * hold before the presenter replies.
     */
    private List<DurationEntity> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_killer;
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void initEvents() {
        tabDuration.addOnTabSelectedListener(this);
        vpKiller.registerOnPageChangeCallback(pageCallback);
        // The timer starts before any data arrives; its ticks return early while daojishi is -1.
        startTimer();
        onReload();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onReload() {
        // Both indices must be reset before the request, because loadDurationData only writes them
        // when a status matches and would otherwise keep the values from an earlier load.
        daojishi = -1;
        daojishi1 = -1;
        // Sends 0, unlike the 1 that the timer sends after the counted segment has ended.
        mPresenter.getDurationData(0);
    }

    @Override
    protected void releaseEvents() {
        super.releaseEvents();
        // Disposing the timer here stops ticks that would touch views after release; the callback
        // is removed so it no longer holds this activity through the pager.
        stopTimer();
        vpKiller.unregisterOnPageChangeCallback(pageCallback);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without the item_duration custom view are ignored, so only tabs built by the
        // mediator are styled.
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvDuration = customView.findViewById(R.id.tvDuration);
        // This local tvState is the label inside the tab's view and hides the header field of the
        // same name.
        TextView tvState = customView.findViewById(R.id.tvState);
        tvDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff8824));
        tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff8824));

        if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            int position = tab.getPosition();
            if (position < 0 || position >= data.size()) {
                return;
            }
            DurationEntity durationEntity = data.get(position);
            String salesStatus = durationEntity.getSalesStatus();
            if ("0".equals(salesStatus)) {
                tvState.setText("已结束");
            } else if ("1".equals(salesStatus)) {
                tvState.setText("抢购中");
            } else if ("2".equals(salesStatus)) {
                tvState.setText("即将开抢");
            }
            // A fresh Gson is built on every selection just for this log line.
            LogUtils.d(" ---123---  position" + position + "\n" + new Gson().toJson(durationEntity));
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvDuration = customView.findViewById(R.id.tvDuration);
        TextView tvState = customView.findViewById(R.id.tvState);
        tvDuration.setTextColor(ContextCompat.getColor(mActivity, R.color.color_1a1a1a));
        tvState.setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666));
        if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
            if (CollectionUtils.isEmpty(data)) {
                return;
            }
            int position = tab.getPosition();
            if (position < 0 || position >= data.size()) {
                return;
            }
            DurationEntity durationEntity = data.get(position);
            String salesStatus = durationEntity.getSalesStatus();
            // The text for status "0" is set first, so an unknown status leaves this tab showing
            // that text instead of its old one.
            tvState.setText("已结束");
            if ("0".equals(salesStatus)) {
                tvState.setText("已结束");
            } else if ("1".equals(salesStatus)) {
                tvState.setText("抢购中");
            } else if ("2".equals(salesStatus)) {
                tvState.setText("即将开抢");
            }
            // Records the position of the tab that lost selection, not the new one.
            tabIndex = position;
            LogUtils.d(" ---123--- position" + position + "\n" + new Gson().toJson(durationEntity));
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.d(" ---123--- " + new Gson().toJson(123123121));
    }

    /**
     * Both ids share one handler, and the view id picks the action.
     */
    @OnClick({R.id.layoutBack, R.id.ivShare})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutBack) {
            //返回
            finish();
        } else if (id == R.id.ivShare) {
            // Sharing needs a logged-in user; otherwise the login screen opens and no share screen
            // follows.
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(this);
                return;
            }
            Navigator.openShare(this, 2);
        }
    }

    /**
     * 首次加载数据
     *
     * @param data
     */

    @Override
    public void loadDurationData(List<DurationEntity> data) {
        // Logs each received segment as JSON before anything else happens.
        for (int i = 0; i < data.size(); i++) {
            LogUtils.d(" --23567----position " + i + "\n" + new Gson().toJson(data.get(i)));
        }

        // Must be stored before the mediator attaches, because the tab strategy reads this.data
        // and not the parameter.
        this.data = data;
        rushFragmentAdapter = new RushFragmentAdapter(this, this.data);
        vpKiller.setAdapter(rushFragmentAdapter);
        // The flags turn on auto-refresh of the tabs when the adapter's data changes and turn off
        // smooth scrolling on tab clicks.
        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // The custom layout is set before the empty check, so each tab gets the layout
                // even if it stays unfilled.
                tab.setCustomView(R.layout.item_duration);
                if (CollectionUtils.isEmpty(KillerActivity.this.data)) {
                    return;
                }
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                // position comes from the pager adapter, so it is assumed to be within this.data.
                DurationEntity duration = KillerActivity.this.data.get(position);
                TextView tvDuration = customView.findViewById(R.id.tvDuration);
                tvDuration.setText(duration.getSegmentBeginTimeValue());
                TextView tvState = customView.findViewById(R.id.tvState);
                String salesStatus = duration.getSalesStatus();
                if ("0".equals(salesStatus)) {
                    tvState.setText("已结束");
                } else if ("1".equals(salesStatus)) {
                    tvState.setText("抢购中");
                } else if ("2".equals(salesStatus)) {
                    tvState.setText("即将开抢");
                }
                LogUtils.d(" ---123--- " + new Gson().toJson(duration));
            }
        });
        //执行上面的回调，关联com.google.android.material.tabs.TabLayout.Tab并确保它们同步
        tabLayoutMediator.attach();

        //当前抢的位置
        for (int i = 0; i < this.data.size(); i++) {
            // Picks the last index with status "1", since each match overwrites daojishi, and the
            // first with status "2". For statuses "0","1","2","2" this gives 1 and 2. For
            // "0","2","2" it gives -1 and 1, and the fallback below makes daojishi 1.
            DurationEntity _this = this.data.get(i);
            if ("1".equals(_this.getSalesStatus())) {
                daojishi = i;
            }
            if ("2".equals(_this.getSalesStatus()) && daojishi1 == -1) {
                daojishi1 = i;
            }
        }
        /**
         * 1抢购中  2即将开抢；没有抢购中的场次时取第一个即将开抢的场次
         */
        if (daojishi == -1) {
            daojishi = daojishi1;
        }
        // Moves the pager to the segment being counted down.
        vpKiller.setCurrentItem(daojishi);
    }

    /**
     * 抢完刷新的回调
     *
     * @param data
     */
    @Override
    public void loadDurationData1(List<DurationEntity> data) {
        List<DurationEntity> _thisData = new ArrayList<>();
        this.data = data;
        // Reset here, because this path is reached from the timer and not through onReload.
        daojishi1 = -1;
        daojishi = -1;
        for (int i = 0; i < this.data.size(); i++) {
            DurationEntity _this = this.data.get(i);
            if ("1".equals(_this.getSalesStatus())) {
                daojishi = i;
            }
            if ("2".equals(_this.getSalesStatus()) && daojishi1 == -1) {
                daojishi1 = i;
            }
        }
        if (daojishi == -1) {
            daojishi = daojishi1;
        }
        rushFragmentAdapter = new RushFragmentAdapter(this, this.data);
        vpKiller.setAdapter(rushFragmentAdapter);
        // Same setup as in loadDurationData, except that tab clicks here scroll the pager
        // smoothly.
        tabLayoutMediator = new TabLayoutMediator(tabDuration, vpKiller, true, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(R.layout.item_duration);
                if (CollectionUtils.isEmpty(KillerActivity.this.data)) {
                    return;
                }
                View customView = tab.getCustomView();
                if (customView == null) {
                    return;
                }
                DurationEntity duration = KillerActivity.this.data.get(position);
                TextView tvDuration = customView.findViewById(R.id.tvDuration);
                tvDuration.setText(duration.getSegmentBeginTimeValue());
                TextView tvState = customView.findViewById(R.id.tvState);
                String salesStatus = duration.getSalesStatus();
                if ("0".equals(salesStatus)) {
                    tvState.setText("已结束");
                } else if ("1".equals(salesStatus)) {
                    tvState.setText("抢购中");
                } else if ("2".equals(salesStatus)) {
                    tvState.setText("即将开抢");
                }
                LogUtils.d(" ---123--- " + new Gson().toJson(duration));
            }
        });
        //执行上面的回调，关联com.google.android.material.tabs.TabLayout.Tab并确保它们同步
        tabLayoutMediator.attach();

        // Shows the newly chosen segment after a refresh.
        vpKiller.setCurrentItem(daojishi);
    }

    //倒计时
    private Disposable timer;

    private void startTimer() {
        // Disposing any earlier subscription first keeps at most one timer running.
        stopTimer();
        // Emits at once and then every second on the computation scheduler. Results are delivered
        // on the main thread so the views can be changed, and bindToLife comes from BaseActivity.
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(this.<Long>bindToLife()).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so stopTimer can dispose this subscription.
                        timer = d;
                    }

                    @Override
                    protected void onSuccess(Long result) {
                        if (daojishi == -1) {
                            return;
                        }
                        if (vpKiller.getAdapter() instanceof RushFragmentAdapter) {
                            if (CollectionUtils.isEmpty(data)) {
                                return;
                            }
                            // daojishi indexes the current data list, which either load method may
                            // have replaced since the last tick.
                            DurationEntity duration = data.get(daojishi);
                            if (duration == null) {
                                return;
                            }
                            String segmentEndTime = duration.getSegmentEndTime();
                            if (TextUtils.isEmpty(segmentEndTime)) {
                                return;
                            }
                            // Seconds from now until the segment's end time, positive before the
                            // end and negative after it; timeSpan1 is the same measure for the
                            // begin time.
                            long timeSpan = TimeUtils.getTimeSpanByNow(segmentEndTime, TimeConstants.SEC);
                            long timeSpan1 = TimeUtils.getTimeSpanByNow(duration.getSegmentBeginTime(), TimeConstants.SEC);
                            // Splits the remaining seconds: f holds whole hours and h the leftover
                            // minutes. For 3725 seconds, s is 5, timeSpan becomes 62, f is 1 and h
                            // is 2, so the timer shows 01:02:05.
                            long s = timeSpan % 60;
                            timeSpan /= 60;
                            //本场获取到小时
                            long f = timeSpan / 60;
                            long h = timeSpan % 60;
                            // Values below 10 get a leading zero so each field always has two
                            // digits.
                            if (f < 10) {
                                tvHour.setText("0" + f);
                            } else {
                                tvHour.setText(String.valueOf(f));
                            }
                            if (h < 10) {
                                tvMinute.setText("0" + h);
                            } else {
                                tvMinute.setText(String.valueOf(h));
                            }
                            if (s < 10) {
                                // After the end, the remainder goes negative and the seconds field
                                // shows "00" instead of a minus sign.
                                if (s < 0) {
                                    tvSecond.setText("00");
                                } else tvSecond.setText("0" + s);
                            } else {
                                tvSecond.setText(String.valueOf(s));
                            }
                            // A remainder below -1 needs a negative span. For example, 2 seconds
                            // past the end gives s = -2 and requests segments again with 1.
                            if (s < -1) {
                                // 本场已结束，重新获取场次
                                mPresenter.getDurationData(1);
                            }

                            // A begin span of exactly -1 means the begin time has just passed by
                            // about one second; then the countdown page is refreshed.
                            if (timeSpan1 == -1L) {
                                if (rushFragmentAdapter != null) {
                                    rushFragmentAdapter.refresh(daojishi);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // If the stream completes, the segments are requested again.
                        onReload();
                    }
                });
    }

    /**
     * Skips a timer that was never started or is already disposed.
     */
    private void stopTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }
}

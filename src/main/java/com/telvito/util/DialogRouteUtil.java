/*
 * Builds, binds and shows the app's popup dialogs from one shared instance: a daily activity
 * sheet, coupon and redraw-card claim lists, a QR code image, system notices, a lucky roulette,
 * home promotion images, a red packet rain animation and a notice-style promotion. Data arrives
 * from network calls through ApiHttpUtil or the app DataManager with RxJava, is bound into
 * AnyLayer layouts, and reaches the screen through showLayer. Five dialogs are held in fields that
 * their dismiss listeners reset to null, so the next call builds a fresh layer. Queued dialogs
 * live in autoPopList, where only the head is shown; each one's dismissal removes index 0 and,
 * while isShowNextAutoPop is true, shows the new head.
 */
package com.telvito.util;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.infos.SystemNoticeInfo;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.DailyActivityAwardEntity;
import com.telvito.qyyz.entity.DiscountEntity;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.DrawEntity;
import com.telvito.qyyz.entity.response.NoticeEntity;
import com.telvito.qyyz.ui.adapter.DialogDailyActivityAwardAdapter;
import com.telvito.qyyz.ui.adapter.DiscountAdapter;
import com.telvito.qyyz.ui.adapter.DrawAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.CountdownLayout;
import com.telvito.qyyz.widget.IconTextView;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;
import com.telvito.widget.Icon2TextView;
import com.telvito.widget.PopAnyLayer;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.utils.AnimatorHelper;

/**
 * Every field here belongs to the single instance, so dialog state, timers and the popup queue are
 * shared by every screen that calls into this class.
 */
public class DialogRouteUtil {

    //单例
    private static DialogRouteUtil instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private DialogRouteUtil() {
    }

    /**
     * Creates the instance lazily on the first call. The outer check skips locking once the
     * instance exists, and the inner check under the class lock keeps two racing first calls from
     * each creating one.
     */
    public static DialogRouteUtil getInstance() {
        if (instance == null) {
            synchronized (DialogRouteUtil.class) {
                if (instance == null) {
                    instance = new DialogRouteUtil();
                }
            }
        }
        return instance;
    }

    //弹窗
    private Layer dailyTaskDialog;//每日任务弹窗
    /**
     * Each of these Layer fields is non-null only from creation until its onDismissed listener
     * clears it. isExistPopShow reads all five to decide whether showLayer may put anything on
     * screen.
     */
    private Layer wxWelfareOfficeQrcodeDialog;//微信福利官方二维码弹窗
    private Layer systemNoticeDialog;//系统公告弹窗
    private Layer couponDialog;//优惠券弹窗
    private Layer anewDrawCardDialog;//重抽卡片弹窗
    /**
     * Disposed and nulled in the coupon dialog's onDismissed, so the per-second refresh ends with
     * the dialog. A rebind disposes the previous subscription before starting a new one.
     */
    private Disposable couponTimerDisposable;//优惠券每秒刷新
    /**
     * Same lifecycle as couponTimerDisposable, but owned by the redraw-card dialog and cleared in
     * its onDismissed.
     */
    private Disposable anewDrawCardTimerDisposable;//重抽卡片每秒刷新
    //底部弹窗动画
    public static Layer.AnimatorCreator anyLayerAnimVertical = new Layer.AnimatorCreator() {
        // Slides the content up from the bottom edge on show and back down on dismiss; the daily
        // activity sheet uses it together with Gravity.BOTTOM.
        @Override
        public Animator createInAnimator(View target) {
            return AnimatorHelper.createBottomInAnim(target);
        }

        @Override
        public Animator createOutAnimator(View target) {
            return AnimatorHelper.createBottomOutAnim(target);
        }
    };

    /**
     * new Handler() binds to the calling thread's Looper, so callers must run on a Looper thread
     * such as the main thread. The visibility check runs when the 10 ms delay ends, not at call
     * time. If a tracked dialog is on screen then, this layer is simply not shown and nothing
     * retries it. Queued PopAnyLayer dialogs are not tracked, so they never block one another
     * here.
     */
    private void showLayer(Layer layer) {
        //延迟展示，已有弹窗显示时不再展示
        new Handler().postDelayed(() -> {
            if (isExistPopShow()){
            }else {
                layer.show();
            }

        }, 10);
    }
    /**
     * A null field counts as not shown. Only the five field-held dialogs are checked; dialogs in
     * autoPopList are not consulted.
     */
    public boolean isExistPopShow() {
        if (dailyTaskDialog != null && dailyTaskDialog.isShown())
            return true;
        if (wxWelfareOfficeQrcodeDialog != null && wxWelfareOfficeQrcodeDialog.isShown())
            return true;
        if (systemNoticeDialog != null && systemNoticeDialog.isShown())
            return true;
        if (couponDialog != null && couponDialog.isShown())
            return true;
        if (anewDrawCardDialog != null && anewDrawCardDialog.isShown())
            return true;
        return false;
    }

    /**
     * Description:取消展示弹窗
     */
    @Deprecated
    public void cancelShow() {
        // Dismisses, without animation, each tracked dialog that is showing, in field order. A
        // field that is still null raises NullPointerException, which is caught and printed, so
        // the pass stops at that field.
        try {
            if (dailyTaskDialog.isShown()) {
                dailyTaskDialog.dismiss(false);
            }
            if (wxWelfareOfficeQrcodeDialog.isShown()) {
                wxWelfareOfficeQrcodeDialog.dismiss(false);
            }
            if (systemNoticeDialog.isShown()) {
                systemNoticeDialog.dismiss(false);
            }
            if (couponDialog.isShown()) {
                couponDialog.dismiss(false);
            }
            if (anewDrawCardDialog.isShown()){
                anewDrawCardDialog.dismiss(false);
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }


    //----------------每日活动
    /**
     * Description:每日活动弹窗
     * @param context
     */
    public void showDailyActivityDialog(Context context) {
        // ClickUtil is built with key 1 here, as in setCouponDialog and setAnewDrawCardDialog. The
        // system notice entry points use key 5.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        // Nothing happens while the daily activity switch stored in SPManager is off. When it is
        // on, a logged-out user is sent to login instead of the award data being fetched.
        if (SPManager.getDailyActivitySwitch()) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(context);
                return;
            }
            // Only onSuccess is handled here, so the sheet is built and shown only after a
            // successful fetch of the award data.
            ApiHttpUtil.getDailyActivityAward(new ApiHttpUtil.Callback<DailyActivityAwardEntity>() {
                @Override
                public void onSuccess(DailyActivityAwardEntity dailyActivityAwardEntity) {
                    createDailyActivityDialog(context, dailyActivityAwardEntity);
                }
            });
        }
    }

    /**
     * Reuses the layer while it is still alive, otherwise builds a new bottom sheet. In both cases
     * the data binder is replaced with one for the new entity before showLayer is called.
     */
    private void createDailyActivityDialog(Context context, DailyActivityAwardEntity dailyActivityAwardEntity) {
        if (dailyTaskDialog == null) {
            dailyTaskDialog = AnyLayer.dialog(context)
                    .contentView(R.layout.dialog_daily_task_new)
                    .gravity(Gravity.BOTTOM)
                    .backgroundDimDefault()
                    .contentAnimator(anyLayerAnimVertical)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        // Stops the countdown so it no longer ticks for a closed sheet, then
                        // clears the field so the next call builds a fresh layer.
                        @Override
                        public void onDismissed(Layer layer) {
                            CountdownLayout clyDailyLimit = layer.getView(R.id.cly_daily_limit);
                            if (clyDailyLimit != null) {
                                clyDailyLimit.stop();
                            }
                            dailyTaskDialog = null;
                        }


                    });

        }

        bindDailyActivityData(context, dailyActivityAwardEntity,dailyTaskDialog);
        showLayer(dailyTaskDialog);
    }

    private void bindDailyActivityData(Context context, DailyActivityAwardEntity dailyActivityAwardEntity,Layer layer) {
        // The binder runs when AnyLayer binds the layer, so every view lookup and listener is set
        // up there and not when this method is called.
        layer.bindData(new Layer.DataBinder() {

            //界面控件
            private StyleTextView stvTitle;
            private ImageView btnClose;
            private ImageView ivFirstClass;
            private ImageView ivSecondClass;
            private CountdownLayout clyDailyLimit;
            private IconTextView itvRule;
            private ProgressBar sbConsumeProgress;
            private IconTextView itvConsumeMoney;
            private StyleTextView stvShortMoney;
            private RecyclerView rvDailyActivity;

            // Each cast assumes dialog_daily_task_new declares these view types under these ids.
            // The progress bar is disabled so it does not respond as an input.
            private void initView(Layer layer) {
                stvTitle = (StyleTextView) layer.getView(R.id.stv_title);
                btnClose = (ImageView) layer.getView(R.id.btn_close);
                ivFirstClass = (ImageView) layer.getView(R.id.iv_first_class);
                ivSecondClass = (ImageView) layer.getView(R.id.iv_second_class);
                clyDailyLimit = (CountdownLayout) layer.getView(R.id.cly_daily_limit);
                itvRule = (IconTextView) layer.getView(R.id.itv_rule);
                sbConsumeProgress = (ProgressBar) layer.getView(R.id.sb_consume_progress);
                itvConsumeMoney = (IconTextView) layer.getView(R.id.itv_consume_money);
                stvShortMoney = (StyleTextView) layer.getView(R.id.stv_short_money);
                rvDailyActivity = (RecyclerView) layer.getView(R.id.rv_daily_activity);

                sbConsumeProgress.setEnabled(false);
            }

            @Override
            public void bindData(Layer layer) {
                // Views are looked up before the null check, so the fields are set even without an
                // entity; with a null entity no listeners or data are bound.
                initView(layer);
                if (dailyActivityAwardEntity == null) {
                    return;
                }

                // One listener serves both buttons and dispatches on view id: the rule icon opens
                // the rule image, and the close button dismisses without animation.
                View.OnClickListener click = v -> {
                    switch (v.getId()) {
                        case R.id.itv_rule:
                            Navigator.openImage(context, "活动规则", dailyActivityAwardEntity.getRuleImgUrl());
                            break;
                        case R.id.btn_close:
                            layer.dismiss(false);
                            break;
                    }
                };
                btnClose.setOnClickListener(click);
                itvRule.setOnClickListener(click);

                //倒计时
                long time = Util.getCurrTimeLength();
                // setTime receives the end date minus the current time, both as Util converts
                // them. For example, an end date 90000 units after now in Util's scale gives
                // 90000. When the countdown finishes, the sheet closes itself.
                long time2 = Util.getTimeLenByTimeStr(dailyActivityAwardEntity.getEndDate(), "yyyy-MM-dd HH:mm:ss");

                if ("1".equals(dailyActivityAwardEntity.getFinish())) {

                }
                clyDailyLimit.setTime(time2 - time);
                clyDailyLimit.setOnCountdownListener(new CountdownLayout.OnCountdownListener() {
                    @Override
                    public void onTick(long time) {

                    }

                    @Override
                    public void onFinish() {
                        layer.dismiss(false);
                    }
                });
                clyDailyLimit.start();

                //消费
                sbConsumeProgress.setMax((int) dailyActivityAwardEntity.getTotalConsume());
                // Max and progress both go through an (int) cast, which drops any fractional part:
                // a total of 300.8 and a spent amount of 120.5 give max 300 and progress 120.
                sbConsumeProgress.setProgress((int) dailyActivityAwardEntity.getHadConsume());
                // The two %s slots take the first-tier threshold and the full threshold, both cast
                // to int. setStyle then colours the two key phrases in keys with #EE7F31.
                stvTitle.setFormatText("当日消费%s奖励三选一,满%s解锁隐藏款盒子", (int) dailyActivityAwardEntity.getLevelOneConsume(), (int) dailyActivityAwardEntity.getTotalConsume());
                ArrayList<String> keys = new ArrayList<>();
                keys.add("三选一");
                keys.add("隐藏款盒子");
                stvTitle.setStyle(keys, "#EE7F31", 0, 0);
                ImageLoader.loadBySize(context, ivFirstClass, dailyActivityAwardEntity.getLevelOneConsumeImg(), 40);
                ImageLoader.loadBySize(context, ivSecondClass, dailyActivityAwardEntity.getTotalConsumeImg(), 40);
                itvConsumeMoney.setTextFormat(dailyActivityAwardEntity.getHadConsume());

                // A fresh adapter is made on every bind, so a rebound sheet never keeps list data
                // or listeners from an earlier bind.
                DialogDailyActivityAwardAdapter dialogDailyActivityAwardAdapter = new DialogDailyActivityAwardAdapter();
                //领取
                dialogDailyActivityAwardAdapter.addChildClickViewIds(R.id.btn_draw);
                // Handles each row's draw button by its status string. "0" navigates by reward
                // type and closes the sheet. "1" claims an awardType 0 reward through the API, or
                // opens the box detail for other award types. "2" opens the box detail only for
                // awardType 1. Unknown statuses do nothing.
                OnItemChildClickListener listener = (adapter, view1, position) -> {
                    DailyActivityAwardEntity.ListBean listBean = (DailyActivityAwardEntity.ListBean) dialogDailyActivityAwardAdapter.getData().get(position);
                    switch (listBean.getStatus()) {
                        case "0":
                            // Known types open the coupon list, main tab 6, the card page or the
                            // box detail. An unknown type opens nothing, but the sheet still
                            // closes below.
                            switch (listBean.getType()) {
                                case "coupon":
                                    Navigator.openCoupon(context, 0);
                                    break;
                                case "fb":
                                    Navigator.openMain(context, 6);
                                    break;
                                case "card":
                                    Navigator.openCard(context);
                                    break;
                                case "hideBox":
                                    Navigator.openBoxDetail(context, listBean.getId());
                                    break;
                                default:
                                    break;
                            }

                            layer.dismiss(false);
                            break;
                        case "1":
                            if (listBean.getAwardType() == 0) {
                                // After a successful claim the list is fetched again and replaces
                                // the adapter data, while the progress bar, title and countdown
                                // keep the values from the first bind. The reward dialog opens at
                                // once, without waiting for that refetch.
                                ApiHttpUtil.drawDailyActivityAward(listBean, new ApiHttpUtil.Callback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        com.telvito.qyyz.utils.AppUtil.getInstance().showToast("领取成功");
                                        ApiHttpUtil.getDailyActivityAward(new ApiHttpUtil.Callback<DailyActivityAwardEntity>() {
                                            @Override
                                            public void onSuccess(DailyActivityAwardEntity dailyActivityAwardEntity) {
                                                // The refetched entity shadows the captured one only
                                                // inside this callback. The rule image link and the
                                                // other views still use the entity from the first
                                                // bind.
                                                dialogDailyActivityAwardAdapter.setNewInstance(dailyActivityAwardEntity.getList());
                                            }
                                        });
                                        // The caption joins title and count with a literal x:
                                        // title "Coupon" with count 3 gives "Couponx3".
                                        String str = String.format("%sx%s", listBean.getTitle(), listBean.getCount());
                                        CommonDialogUtil.show(context, str, listBean.getImg());

                                    }
                                });
                            } else {
                                Navigator.openBoxDetail(context, listBean.getId());
                                layer.dismiss(false);
                            }
                            break;
                        case "2":
                            if (listBean.getAwardType() == 1) {
                                Navigator.openBoxDetail(context, listBean.getId());
                                layer.dismiss(false);
                            }
                            break;
                        default:
                            break;
                    }
                };
                // A row tap is forwarded to the draw-button logic only for awardType 1 rows. Rows
                // with any other award type react only to their draw button.
                dialogDailyActivityAwardAdapter.setOnItemClickListener((a, v, p) -> {
                    DailyActivityAwardEntity.ListBean listBean1 = (DailyActivityAwardEntity.ListBean) dialogDailyActivityAwardAdapter.getData().get(p);
                    if (listBean1.getAwardType() == 1){
                        listener.onItemChildClick(a, v, p);
                    }
                });
                dialogDailyActivityAwardAdapter.setOnItemChildClickListener(listener);

                rvDailyActivity.setLayoutManager(new LinearLayoutManager(context));
                // The RecyclerView survives when the same layer is rebound, so the spacing
                // decoration is added only once; without this check each rebind would add another
                // gap.
                if (rvDailyActivity.getItemDecorationCount() == 0) {
                    rvDailyActivity.addItemDecoration(new ListSpaceItemDecoration(10).setShowSpace(true, true));
                }
                rvDailyActivity.setAdapter(dialogDailyActivityAwardAdapter);

                dialogDailyActivityAwardAdapter.setNewInstance(dailyActivityAwardEntity.getList());
            }
        });
    }

    //--------优惠券
    public void setCouponDialog(Context context, int boxId) {
        // Uses the same ClickUtil key 1 as the daily activity and redraw-card entry points.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        // The page's data list may be empty or null. bindCouponData treats both as the empty
        // state, because CollectionUtils.isEmpty returns true for null.
        ApiHttpUtil.getCouponList(boxId, new ApiHttpUtil.Callback<Paging<DiscountEntity>>() {
            @Override
            public void onSuccess(Paging<DiscountEntity> discountEntityPaging) {
                List<DiscountEntity> list = discountEntityPaging.getData();
                createCouponDialog(context, list, boxId);
            }
        });
    }

    /**
     * Reuses a live coupon layer or builds a centred one that closes on back or an outside tap.
     * Dismissal stops the refresh timer and clears the field.
     */
    private void createCouponDialog(Context context, List<DiscountEntity> list, int boxId) {
        if (couponDialog == null) {
            couponDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_coupon_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            if (couponTimerDisposable != null) {
                                couponTimerDisposable.dispose();
                                couponTimerDisposable = null;
                            }
                            couponDialog = null;
                        }
                    });

        }
        // The binder is replaced on every call, so a reused layer binds the new list and boxId
        // instead of the previous ones.
        couponDialog.bindData(layer -> bindCouponData(context, layer, list, boxId));
        showLayer(couponDialog);
    }

    /**
     * Binds either the coupon list or the empty state. If the list container is missing from the
     * layout, the method returns before any listener is set.
     */
    private void bindCouponData(Context context, Layer layer, List<DiscountEntity> list, int boxId) {
        ConstraintLayout clyCouponList = layer.getView(R.id.cly_coupon_list);
        RecyclerView rvCouponList = layer.getView(R.id.rv_coupon_list);
        ImageView ivAllDraw = layer.getView(R.id.iv_all_draw);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ConstraintLayout clyNoCoupon = layer.getView(R.id.cly_no_coupon);
        ImageView ivNoCoupon = layer.getView(R.id.iv_no_coupon);
        ImageView ivNoCouponClose = layer.getView(R.id.iv_no_coupon_close);
        Icon2TextView i2tvEmpty = layer.getView(R.id.i2tv_empty);

        if (clyCouponList == null) {
            return;
        }
        //关闭
        View.OnClickListener closeListener = v -> layer.dismiss(false);
        ivClose.setOnClickListener(closeListener);
        ivNoCouponClose.setOnClickListener(closeListener);

        // Enabled only while at least one coupon can still be claimed; receiveCoupon updates it
        // after each claim.
        ivAllDraw.setEnabled(isCanDrawCoupon(list));

        if (!CollectionUtils.isEmpty(list)) {
            clyCouponList.setVisibility(View.VISIBLE);
            clyNoCoupon.setVisibility(View.GONE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvCouponList.setLayoutManager(linearLayoutManager);
            // Change animations are turned off because the timer below notifies visible rows every
            // second; with them on, DefaultItemAnimator would cross-fade those rows on each tick.
            RecyclerView.ItemAnimator itemAnimator = rvCouponList.getItemAnimator();
            if (itemAnimator instanceof DefaultItemAnimator) {
                ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            DiscountAdapter discountAdapter = new DiscountAdapter(R.layout.item_discount, list);
            rvCouponList.setAdapter(discountAdapter);

            //每秒刷新可见项
            if (couponTimerDisposable != null) {
                // An earlier timer is disposed before it is replaced, so rebinding a reused dialog
                // leaves only one refresh running.
                couponTimerDisposable.dispose();
            }
            // Fires at once and then every 1000 ms on the main thread, re-binding only the rows
            // now on screen. For example, with rows 2 to 4 visible out of 10, rows 2, 3 and 4 are
            // notified. With nothing laid out, both positions are -1 and no index matches. An
            // error is printed and ends the interval.
            couponTimerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        List<DiscountEntity> data = discountAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (i >= firstItemPosition && i <= lastItemPosition)
                                discountAdapter.notifyItemChanged(i);
                        }
                    }, Throwable::printStackTrace);

            //全部领取
            ivAllDraw.setOnClickListener(v -> {
                // Collects the ids of every claimable coupon in the list passed in at bind time
                // and claims them in one request. When none is claimable, the tap does nothing.
                if (isCanDrawCoupon(list)) {
                    List<Integer> idList = new ArrayList<>();
                    for (DiscountEntity discountEntity : list) {
                        if (discountEntity.isCanGet()) {
                            idList.add(discountEntity.getId());
                        }
                    }
                    receiveCoupon(context, idList, ivAllDraw, discountAdapter, boxId);
                }
            });

            //单领取
            discountAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // The row comes from the adapter's current data, so after a refetch the tap sees
                // the refreshed item.
                DiscountEntity discountEntity = (DiscountEntity) adapter.getData().get(position);
                if (discountEntity.isCanGet()) {
                    List<Integer> idList = new ArrayList<>();
                    idList.add(discountEntity.getId());
                    receiveCoupon(context, idList, ivAllDraw, discountAdapter, boxId);
                } else {
                    String userEndDate = discountEntity.getUserEndDate();
                    // getTimeSpanByNow gives the end date minus now, in seconds. An end date one
                    // hour in the past gives -3600, so the coupon counts as expired, as does an
                    // empty end date.
                    if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                        ToastUtils.showShort("优惠券已失效");
                        return;
                    }
                    int targetId = discountEntity.getTargetId();
                    int userCouponId = discountEntity.getUserCouponId();
                    // An owned coupon opens its target box's detail only when both the target id
                    // and the user coupon id are non-zero. Otherwise the coupon is reported as
                    // invalid and the dialog stays open.
                    if (targetId != 0 && userCouponId != 0) {
                        Navigator.openBoxDetail(context, targetId);
                        layer.dismiss(false);
                    } else {
                        ToastUtils.showShort("优惠券无效");
                    }
                }
            });

        } else {
            // Empty branch: INVISIBLE keeps the list's space in the layout. No refresh timer is
            // started and no claim listeners are set.
            ToastUtils.showShort(context.getString(R.string.hint_coupon_empty));
            i2tvEmpty.setVisibility(View.VISIBLE);
            rvCouponList.setVisibility(View.INVISIBLE);
            ivAllDraw.setEnabled(false);
        }
    }

    /**
     * True as soon as one coupon can be claimed. A null or empty list gives false.
     */
    private boolean isCanDrawCoupon(List<DiscountEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (DiscountEntity discountEntity : list) {
            if (discountEntity.isCanGet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Claims the given coupon ids, then refetches the list for boxId. Both the button state and
     * the adapter data come from that refetched page. A failed claim reaches the empty onError,
     * which leaves the dialog as it is.
     */
    private void receiveCoupon(Context context, List<Integer> idList, ImageView ivAllDraw, DiscountAdapter discountAdapter, int boxId) {

        App.getInstance().getAppComponent().getDataManager()
                .getDiscount(idList)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String aLong) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        ApiHttpUtil.getCouponList(boxId, new ApiHttpUtil.Callback<Paging<DiscountEntity>>() {
                            @Override
                            public void onSuccess(Paging<DiscountEntity> discountEntityPaging) {
                                ivAllDraw.setEnabled(isCanDrawCoupon(discountEntityPaging.getData()));
                                discountAdapter.setNewInstance(discountEntityPaging.getData());
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void setAnewDrawCardDialog(Context context){
        // Uses the same ClickUtil key 1 as the daily activity and coupon entry points. The list is
        // requested with arguments 1 and 500.
        if (ClickUtil.build(1).isFastClick(500)) {
            return;
        }
        App.getInstance().getAppComponent().getDataManager()
                .getDrawList(1, 500)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(drawEntityPaging -> {
                    // When either SPManager flag is on, only entries priced below 200 are kept,
                    // and null data becomes an empty list. Prices "199.5", "200" and "350" keep
                    // only "199.5". A price that is null or not numeric makes parseDouble throw,
                    // which ends the stream in onError. This map runs on the main thread because
                    // of the observeOn just before it.
                    List<DrawEntity> drawEntities = new ArrayList<>();
                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                        if (drawEntityPaging.getData() != null) {
                            for (DrawEntity drawEntity : drawEntityPaging.getData()) {
                                if (Double.parseDouble(drawEntity.getBoxPrice()) < 200) drawEntities.add(drawEntity);
                            }
                            drawEntityPaging.setData(drawEntities);
                        } else drawEntityPaging.setData(new ArrayList<>());
                    }
                    return drawEntityPaging;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Paging<DrawEntity>>() {
                    // Opens the dialog with the filtered list, which may be empty; the bind step
                    // shows the empty state for that case.
                    @Override
                    protected void onSuccess(Paging<DrawEntity> drawEntityPaging) {
                        List<DrawEntity> list = drawEntityPaging.getData();
                        createAnewDrawCardDialog(context, list);
                    }

                    // Errors from the request, or a failed price parse in the map, end here, and
                    // no dialog is shown.
                    @Override
                    public void onError(Throwable handleException) {

                    }
                });
    }

    /**
     * Reuses a live redraw-card layer or builds a centred one that closes on back or an outside
     * tap. Dismissal stops the refresh timer and clears the field.
     */
    private void createAnewDrawCardDialog(Context context, List<DrawEntity> list) {
        if (anewDrawCardDialog == null) {
            anewDrawCardDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_anew_draw_card)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true)
                    .onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        @Override
                        public void onDismissed(Layer layer) {
                            if (anewDrawCardTimerDisposable != null) {
                                anewDrawCardTimerDisposable.dispose();
                                anewDrawCardTimerDisposable = null;
                            }
                            anewDrawCardDialog = null;
                        }
                    });

        }
        anewDrawCardDialog.bindData(layer -> bindAnewDrawCardData(context, layer, list));
        showLayer(anewDrawCardDialog);
    }

    /**
     * Binds either the card list or the empty state. If the card container is missing from the
     * layout, the method returns before any listener is set.
     */
    private void bindAnewDrawCardData(Context context, Layer layer, List<DrawEntity> list) {
        ConstraintLayout clyCard = layer.getView(R.id.cly_card);
        RecyclerView rvCard = layer.getView(R.id.rv_card);
        TextView tvChoose = layer.getView(R.id.tv_choose);
        TextView tvUniversal = layer.getView(R.id.tv_universal);
        ImageView ivClose = layer.getView(R.id.iv_close);
        ImageView ivOneKeyDraw = layer.getView(R.id.iv_one_key_draw);
        ConstraintLayout clyNoCard = layer.getView(R.id.cly_no_card);
        ImageView ivNoCard = layer.getView(R.id.iv_no_card);
        ImageView ivNoCardClose = layer.getView(R.id.iv_no_card_close);
        Icon2TextView i2tvEmpty = layer.getView(R.id.i2tv_empty);

        if (clyCard == null) {
            return;
        }
        //关闭
        View.OnClickListener closeListener = v -> layer.dismiss(false);
        ivClose.setOnClickListener(closeListener);
        ivNoCardClose.setOnClickListener(closeListener);
        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(list));
        // Both description lines use FormatUtil.getEmphasizedText to set a lead label apart from
        // its explanation. The texts are fixed and do not depend on the list.
        tvChoose.setText(FormatUtil.getEmphasizedText("重抽卡：","开启指定盲盒商品不满意，即可免费再开一次大奖的机会；有效期24小时；不满意可重抽2选1。"));
        tvUniversal.setText(FormatUtil.getEmphasizedText("万能重抽卡：","开启任意礼盒商品不满意，即可免费再开一次大奖的机会；有效期72小时，同时适用于连抽；不满意可重抽2选1。"));
        if (!CollectionUtils.isEmpty(list)) {
            clyCard.setVisibility(View.VISIBLE);
            clyNoCard.setVisibility(View.GONE);
            // An adapter is already present when a reused layer is rebound. Then only the rows
            // whose new entry can no longer be claimed are replaced in place, and the timer and
            // listeners from the first bind stay as they are.
            if (rvCard.getAdapter() != null) {
                DrawAdapter cardAdapter = (DrawAdapter) rvCard.getAdapter();
                // For a new list [claimable A, claimed B], only index 1 is replaced with B; index
                // 0 keeps its old entry.
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isCanGet()) {
                        cardAdapter.setData(i, list.get(i));
                    }
                }
            } else {
                // First bind: sets up the layout manager and adapter, and turns off change
                // animations so the per-second refresh does not cross-fade rows.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                rvCard.setLayoutManager(linearLayoutManager);
                RecyclerView.ItemAnimator itemAnimator = rvCard.getItemAnimator();
                if (itemAnimator instanceof DefaultItemAnimator) {
                    ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                DrawAdapter cardAdapter = new DrawAdapter(R.layout.item_draw, list);
                rvCard.setAdapter(cardAdapter);

                //每秒刷新可见项
                if (anewDrawCardTimerDisposable != null) {
                    anewDrawCardTimerDisposable.dispose();
                }
                // Each tick notifies one range from the first to the last visible row: rows 3 to 6
                // on screen give start 3 and count 4.
                anewDrawCardTimerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            cardAdapter.notifyItemRangeChanged(firstItemPosition, lastItemPosition - firstItemPosition + 1);
                        }, Throwable::printStackTrace);

                //一键领取
                ivOneKeyDraw.setOnClickListener(v -> {
                    // Claims every card in the bind-time list that can still be claimed, in one
                    // request. The tap does nothing when none can be claimed.
                    if (isCanDrawAnewDrawCard(list)) {
                        List<Integer> idList = new ArrayList<>();
                        for (DrawEntity drawEntity : list) {
                            if (drawEntity.isCanGet()) {
                                idList.add(drawEntity.getId());
                            }
                        }
                        receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
                    }
                });

                //单领取
                cardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // The row comes from the adapter's current data. A claimable card is claimed;
                    // any other card is checked for expiry with the same rule as coupons before it
                    // is used.
                    DrawEntity cardEntity = (DrawEntity) adapter.getData().get(position);
                    if (cardEntity.isCanGet()) {
                        List<Integer> idList = new ArrayList<>();
                        idList.add(cardEntity.getId());
                        receiveCard(context, idList, cardAdapter, ivOneKeyDraw);
                    } else {
                        String userEndDate = cardEntity.getUserEndDate();
                        if (TextUtils.isEmpty(userEndDate) || TimeUtils.getTimeSpanByNow(userEndDate, TimeConstants.SEC) < 0) {
                            ToastUtils.showShort("卡片已失效");
                            return;
                        }

                        // Type "1" needs a box id that is neither empty nor "0", then opens that
                        // box. A non-numeric id makes Integer.parseInt throw. Type "2" only closes
                        // the dialog, and other types do nothing.
                        String type = cardEntity.getType();
                        if ("1".equals(type)) {
                            String boxId = cardEntity.getBoxId();
                            if (!TextUtils.isEmpty(boxId) && !"0".equals(boxId)) {
                                int id = Integer.parseInt(boxId);
                                Navigator.openBoxDetail(context, id);
                                layer.dismiss(false);
                            } else {
                                ToastUtils.showShort("卡片无效");
                            }
                        } else if ("2".equals(type)) {

                            layer.dismiss(false);
                        }
                    }
                });
            }

        } else {
            ToastUtils.showShort(context.getString(R.string.hint_card_empty));
            i2tvEmpty.setVisibility(View.VISIBLE);
            rvCard.setVisibility(View.INVISIBLE);
            ivOneKeyDraw.setEnabled(false);
        }
    }

    private boolean isCanDrawAnewDrawCard(List<DrawEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        for (DrawEntity cardEntity : list) {
            if (cardEntity.isCanGet()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Claims the given card ids, then refetches the list one second later and filters it as
     * setAnewDrawCardDialog does. delay moves emissions to RxJava's computation scheduler, so the
     * map runs there and the second observeOn brings results back to the main thread before any
     * view is touched.
     */
    private void receiveCard(Context context, List<Integer> idList, DrawAdapter cardAdapter, ImageView ivOneKeyDraw) {

        App.getInstance().getAppComponent().getDataManager()
                .getDraw(idList)
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String aLong) {
                        ToastUtils.showShort(context.getString(R.string.text_obtain_success));
                        App.getInstance().getAppComponent().getDataManager()
                                .getDrawList(1, 500)
                                .compose(RxUtil.transformer())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .map(drawEntityPaging -> {
                                    List<DrawEntity> drawEntities = new ArrayList<>();
                                    if (SPManager.isOppoOpen() || SPManager.isHuaweiOpen()) {
                                        if (drawEntityPaging.getData() != null) {
                                            for (DrawEntity drawEntity : drawEntityPaging.getData()) {
                                                if (Double.parseDouble(drawEntity.getBoxPrice()) < 200) drawEntities.add(drawEntity);
                                            }
                                            drawEntityPaging.setData(drawEntities);
                                        } else drawEntityPaging.setData(new ArrayList<>());
                                    }
                                    return drawEntityPaging;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultObserver<Paging<DrawEntity>>() {
                                    @Override
                                    protected void onSuccess(Paging<DrawEntity> drawEntityPaging) {
                                        // Both the one-key button state and the adapter data come
                                        // from the refetched, filtered page.
                                        ivOneKeyDraw.setEnabled(isCanDrawAnewDrawCard(drawEntityPaging.getData()));
                                        cardAdapter.setNewInstance(drawEntityPaging.getData());
                                    }

                                    @Override
                                    public void onError(Throwable handleException) {

                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //----------------微信福利官方二维码
    public void setWxWelfareOfficeQrcode(Context context) {
        // Uses Util.isFastClick(1000) rather than the ClickUtil keys used by the other entry
        // points.
        if (Util.isFastClick(1000)) {
            return;
        }
        // The response is an image URL string. An empty string shows nothing, and the empty-string
        // check also skips the dialog build below.
        App.getInstance().getAppComponent().getDataManager()
                .getWxWelfareOfficeQrcode()
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            // The layer is built once and reused while it is alive. Its dismiss
                            // listener clears the field so the next successful fetch builds a new
                            // one.
                            if (wxWelfareOfficeQrcodeDialog == null) {
                                wxWelfareOfficeQrcodeDialog = AnyLayer.dialog(context)
                                        .backgroundDimDefault()
                                        .contentView(R.layout.dialog_wx_welfare_officer_qrcode)
                                        .gravity(Gravity.CENTER)
                                        .avoidStatusBar(false)
                                        .cancelableOnClickKeyBack(true)
                                        .cancelableOnTouchOutside(true);

                                wxWelfareOfficeQrcodeDialog.onDismissListener(new Layer.OnDismissListener() {
                                    @Override
                                    public void onDismissing(Layer layer) {

                                    }

                                    @Override
                                    public void onDismissed(Layer layer) {
                                        wxWelfareOfficeQrcodeDialog = null;
                                    }
                                });


                            }
                            // The binder is replaced on every success, so a reused layer shows the
                            // newest URL.
                            wxWelfareOfficeQrcodeDialog.bindData(layer -> {

                                ImageView ivIcon = layer.getView(R.id.iv_icon);
                                ImageView ivClose = layer.getView(R.id.iv_close);
                                //二维码
                                ImageLoader.load(context, ivIcon, s);

                                // The image load is issued before this check, so it runs even when
                                // the close button is missing. Without both views no listeners are
                                // set.
                                if (ivIcon == null || ivClose == null) return;

                                ivClose.setOnClickListener(v -> layer.dismiss(false));

                                //长按保存到本地相册
                                ivIcon.setOnLongClickListener(v -> {
                                    // Asks for the storage permissions with request code 1. When
                                    // they are not held yet, the user is told to grant them in
                                    // settings and nothing is saved on this press.
                                    if (!PermissionUtil.checkIsHasPermissionAndRequest(context, 1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        ToastUtils.showShort("请到系统设置授予存储权限");
                                        return false;
                                    }

                                    DownLoadUtil downLoadUtil = new DownLoadUtil();
                                    // The target folder is the relative path "<package
                                    // name>/image", built from the app's package name.
                                    String toPath = new File(context.getPackageName(), "image").getPath();
                                    DownLoadUtil.DownloadParam downloadParam = new DownLoadUtil.DownloadParam(false, toPath, "image/*", s);
                                    //判断文件存在
                                    String filePath = downLoadUtil.getFilePath(context, downloadParam);
                                    // An empty path from getFilePath means no local copy exists,
                                    // so the image is downloaded first and then saved. Otherwise
                                    // the existing file is saved straight to the gallery.
                                    if (BaseUtil.isEmpty(filePath)) {
                                        downLoadUtil.request(context, downloadParam, new DownLoadUtil.OnDownloadListener() {
                                            @Override
                                            public void onDownloadProgress(int id, int total, double progress) {

                                            }

                                            @Override
                                            public void onDownloadFinish(String path) {

                                                // The finished path is parsed as a URI string and
                                                // reduced to its path part before a File is made
                                                // from it.
                                                BitmapUtil.saveImageToGallery(context, new File(android.net.Uri.parse(path).getPath()));
                                                ToastUtils.showShort("已保存到相册");
                                            }
                                        });
                                    } else {

                                        BitmapUtil.saveImageToGallery(context, new File(filePath));
                                        ToastUtils.showShort("已保存到相册");
                                    }
                                    // Returning false leaves the long press unconsumed in both the
                                    // saved and the unsaved case.
                                    return false;
                                });
                            });
                            showLayer(wxWelfareOfficeQrcodeDialog);
                        }
                    }
                });
    }

    //---------系统公告
    public void setSystemNoticeDialog(Context context) {
        // Fetches the notice at most once per calendar day, by the time stored in SPManager.
        // HomeEvent(1, n) reports the outcome: 0 for empty content, 1 for a request error, 2 when
        // today was already checked, and 3 after an auto-shown notice is dismissed.
        if (!TimeUtils.isToday(SPManager.getSystemNoticeTime())) {
            App.getInstance().getAppComponent().getDataManager()
                    .getNotice()
                    .compose(RxUtil.transformer())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NoticeEntity>() {
                        @Override
                        public void onSuccess(NoticeEntity noticeEntity) {
                            // A null entity returns before saving the time and before posting any
                            // HomeEvent.
                            if (noticeEntity == null) {
                                return;
                            }
                            // The time is saved before the content check, so a notice with empty
                            // content also counts as today's check.
                            SPManager.setSystemNoticeTime();
                            String content = noticeEntity.getContent();

                            if (!TextUtils.isEmpty(content)) {
                                // The size and can-draw flags arrive as strings; only "1" maps to
                                // true.
                                SystemNoticeInfo info = new SystemNoticeInfo(
                                        noticeEntity.getTitle(),
                                        noticeEntity.getDataIdBindBox(),
                                        noticeEntity.getId(),
                                        content,
                                        noticeEntity.getLink(),
                                        noticeEntity.getJumpPage(),
                                        "1".equals(noticeEntity.getSizeType()),
                                        "1".equals(noticeEntity.getCanGetData())
                                );
                                // isAuto is true only on this path, so only a notice opened here
                                // posts HomeEvent(1, 3) when dismissed.
                                createSystemNoticeDialog(context, info, true);
                            } else {
                                //系统公告请求完成
                                EventBus.getDefault().post(new HomeEvent(1, 0));
                            }
                        }

                        @Override
                        public void onError(Throwable handleException) {
                            //系统公告请求完成
                            EventBus.getDefault().post(new HomeEvent(1, 1));
                        }
                    });
        } else {
            //系统公告请求完成
            EventBus.getDefault().post(new HomeEvent(1, 2));
        }
    }

    public void showSystemNoticeDialog(Context context, SystemNoticeInfo info) {
        // Shares ClickUtil key 5 with the other overload. isAuto is false, so dismissing posts no
        // HomeEvent.
        if (ClickUtil.build(5).isFastClick(500)) {
            return;
        }
        createSystemNoticeDialog(context, info, false);
    }

    public void showSystemNoticeDialog(Context context, String content, boolean small) {
        // Builds a minimal notice from content and the size flag alone, behind the same key 5
        // guard.
        if (ClickUtil.build(5).isFastClick(500)) {
            return;
        }
        createSystemNoticeDialog(context, new SystemNoticeInfo(content, small), false);
    }

    /**
     * The layer is built only when the field is null. The dismiss listener is attached on every
     * call, so a reused layer still clears the field when it closes.
     */
    private void createSystemNoticeDialog(Context context, SystemNoticeInfo info, boolean isAuto) {
        if (systemNoticeDialog == null) {
            systemNoticeDialog = AnyLayer.dialog(context)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
        }
        systemNoticeDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                systemNoticeDialog = null;
            }
        });

        // The binder is replaced on every call, so a reused layer shows the newest notice info.
        systemNoticeDialog.bindData(layer -> {
            ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
            ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
            ImageView ivClose = layer.getView(R.id.iv_close);
            LinearLayout llyDoubleBtn = layer.getView(R.id.lly_double_btn);
            ImageView ivCancel = layer.getView(R.id.iv_cancel);
            ImageView ivGoBuy = layer.getView(R.id.iv_go_buy);


            // The cancel and go-buy row appears only for the PAGE_NEW_PLAYER_BOX_AFTER_NEXT jump
            // page.
            if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                llyDoubleBtn.setVisibility(View.VISIBLE);
            } else {
                llyDoubleBtn.setVisibility(View.GONE);
            }
            // Only one of the two image views is visible, chosen by isSmall, and it gets the
            // notice image URL.
            if (info.isSmall()) {
                ivNoticeImgLarge.setVisibility(View.GONE);
                ivNoticeImgSmall.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgSmall, info.getImgUrl());
            } else {
                ivNoticeImgSmall.setVisibility(View.GONE);
                ivNoticeImgLarge.setVisibility(View.VISIBLE);
                ImageLoader.load(context, ivNoticeImgLarge, info.getImgUrl());
            }


            //关闭
            ivClose.setOnClickListener(v -> layer.dismiss(false));

            //取消并进入盒子详情
            ivCancel.setOnClickListener(v -> {
                // Closes first, then opens the detail of the notice's box.
                layer.dismiss(false);
                Navigator.openBoxDetail(context, info.getBoxId());
            });

            //立即参与
            View.OnClickListener clickGo = v -> {
                //保底公告领取
                if (info.isCanDraw()) {
                    // When the notice allows drawing, a claim request is sent with the notice id.
                    // Its result is ignored, and the jump logic below runs without waiting for it.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", String.valueOf(info.getNoticeId()));
                    App.getInstance().getAppComponent().getDataManager()
                            .drawNotice(params)
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<String>() {
                                @Override
                                protected void onSuccess(String string) {

                                }
                            });
                }
                // For jump pages "1", "2" and "3", the target box is queried first. The detail
                // opens and the notice closes only when the box is on sale and getCanOpen is
                // false; in every other case the notice stays open with no feedback.
                if ("1".equals(info.getJumpPage()) || "2".equals(info.getJumpPage()) || "3".equals(info.getJumpPage())) {
                    //查询目标盒子状态
                    App.getInstance().getAppComponent().getDataManager()
                            .getTargetBox(info.getBoxId())
                            .compose(RxUtil.transformer())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultObserver<CaseEntity>() {
                                @Override
                                protected void onSuccess(CaseEntity bean) {
                                    final boolean isOnSale = bean.getIsOnSale() == 1;//是否上架
                                    final boolean isCanOpen = bean.getCanOpen();//是否可以开启
                                    if (isOnSale && !isCanOpen) {
                                        Navigator.openBoxDetail(context, info.getBoxId());
                                        layer.dismiss(false);
                                    }
                                }
                            });

                } else if ("4".equals(info.getJumpPage())) {
                    // Page "4" opens the web link titled with the notice title. The new-player
                    // page casts context to Activity, so that path needs an Activity context.
                    Navigator.openWeb(context, info.getTitle(), info.getWebLink());
                    layer.dismiss(false);
                } else if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(info.getJumpPage())) {
                    //首开拆盒子
                    Navigator.openNewNote((Activity) context, String.valueOf(info.getBoxId()), "3", true, "");
                    layer.dismiss(false);
                }
            };

            // Both image views and the go-buy button share the same jump logic.
            ivNoticeImgLarge.setOnClickListener(clickGo);
            ivNoticeImgSmall.setOnClickListener(clickGo);
            ivGoBuy.setOnClickListener(clickGo);

            // Attached inside the binder and guarded by isAuto, so only the daily auto-shown
            // notice reports HomeEvent(1, 3) on dismissal.
            layer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    if (isAuto) {
                        //系统公告完成
                        EventBus.getDefault().post(new HomeEvent(1, 3));
                    }
                }
            });

        });
        // Goes through showLayer like the others, so the notice is dropped if another tracked
        // dialog is on screen when the delay ends.
        showLayer(systemNoticeDialog);
    }


    // 幸运转盘 ----------------------
    private LuckyRouletteAwardEntity luckyRouletteAwardEntity;
    /**
     * Does nothing while the roulette switch in SPManager is off. Only a successful response whose
     * draw flag is "1" builds the dialog.
     */
    public void setLuckyRouletteDialog(Context context) {
        if (!SPManager.getIsEnableLuckyRoulette()) return;
        ApiHttpUtil.getHomeLuckyRouletteData(new ApiHttpUtil.Callback<LuckyRouletteInfoEntity>() {
            @Override
            public void onSuccess(LuckyRouletteInfoEntity info) {
                // The roulette is appended to the queue and showAutoPop then shows whatever is at
                // the head, so an earlier queued dialog is shown first.
                if ("1".equals(info.getIsCanDraw())) { createLuckyRouletteDialog(context, info); showAutoPop(); }
            }
        });
    }
    /**
     * The popup queue. Every queued dialog's onDismissed removes index 0, so the dialog on screen
     * must always be the head; showAutoPop shows only the head, and autoPopInsertIndex inserts
     * behind a showing head.
     */
    private ClearRepeatList<PopAnyLayer> autoPopList = new ClearRepeatList<>();

    /**
     * Description:幸运转盘弹窗，加入自动弹窗队列
     * @param context
     * @param info
     */
    private void createLuckyRouletteDialog(Context context, LuckyRouletteInfoEntity info) {
        // Captured for the draw step, which matches the awarded id against these entries to find
        // the wheel slice.
        final List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList = info.getMhBigWheelAwardVoList();
        // Back key and outside taps are disabled, so the roulette closes only through its close
        // button or after the last draw.
        PopAnyLayer popAnyLayer = (PopAnyLayer) PopAnyLayer.build(context, "LuckyRouletteDialog").backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);
        popAnyLayer.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                // Removes the head, which is this dialog while the queue invariant holds, then
                // shows the next one unless an action cleared isShowNextAutoPop. The flag is set
                // back to true for the next dismissal.
                removeAutoPop(0);
                if (isShowNextAutoPop){
                    showAutoPop();
                }
                isShowNextAutoPop = true;
            }
        });
        popAnyLayer.bindData(layer -> {

            RouletteLayout rouletteLayout = layer.getView(R.id.rl_lucky_roulette);
            ImageView ivClose = layer.getView(R.id.iv_close);
            TextView tvDrawAward = layer.getView(R.id.tv_draw_award);
            TextView tvSurplusTimes = layer.getView(R.id.tv_surplus_times);

            // If any of the four views is missing, nothing is styled and no listener is set.
            if (rouletteLayout == null || ivClose == null || tvDrawAward == null || tvSurplusTimes == null)
                return;

            // Slices alternate between the two colours; labels are black, 13 and bold; the pointer
            // bitmap comes from a drawable.
            rouletteLayout.setRoulettePieceBg(Color.parseColor("#ffd69d"), Color.parseColor("#ffffff"));
            rouletteLayout.setTextStyle(Color.parseColor("#000000"), 13, true);
            rouletteLayout.setRingStyle(null, 36);
            rouletteLayout.setRoulettePointer(Util.readBitmap(context, R.drawable.icon_home_pop_roulette_go), 128);

            rouletteLayout.setAnimationEndListener(new RouletteListener() {
                @Override
                public void onStartAnimation(Animator animation) {
                    // The residue count is stored as a string, so the decrement goes through
                    // String.valueOf: 3 becomes "3" - 1 = "2", and 2 is shown.
                    info.setResidueDrawCount(String.valueOf(info.getResidueDrawCount() - 1));
                    tvSurplusTimes.setText(String.valueOf(info.getResidueDrawCount()));
                }

                @Override
                public void onEndAnimation(int position) {
                    // Posted to the view's queue so the label reset and the award dialog run after
                    // the current animation callback returns.
                    rouletteLayout.post(() -> {
                        tvDrawAward.setText("立即抽奖");
                        if (luckyRouletteAwardEntity != null) {
                            // Shows the award stored by the most recent successful draw request.
                            // When none is stored, an error toast is shown instead.
                            CommonDialogUtil.showGroupBookingAward(context,
                                    luckyRouletteAwardEntity.getAwardGetText(),
                                    luckyRouletteAwardEntity.getAwardIcon(), v -> {
                                        // After the last draw, when the count reaches 0, closing
                                        // the award dialog also closes the roulette. With 2 draws
                                        // left the roulette stays open.
                                        if (info.getResidueDrawCount() == 0) {
                                            layer.dismiss();
                                        }
                                    });
                        } else
                            ToastUtils.showShort("数据请求错误,请稍后再试");
                    });
                    // The wheel button, the draw label and the close button come back one second
                    // after the wheel stops, so a new draw cannot start while the award is still
                    // appearing.
                    rouletteLayout.postDelayed(() -> {
                        rouletteLayout.setEnableStartBtn(true);
                        tvDrawAward.setEnabled(true);
                        ivClose.setEnabled(true);
                    }, 1000);


                }

                @Override
                public void onGoClick() {
                    // Tapping the wheel's own start button draws the same way as the text button
                    // below.
                    startDrawLottery(rouletteLayout, tvDrawAward, ivClose, dataList);
                }
            });

            tvSurplusTimes.setText(String.valueOf(info.getResidueDrawCount()));

            // Sets the flag to true before dismissing, so closing the roulette advances the queue.
            ivClose.setOnClickListener(v -> {
                isShowNextAutoPop = true;
                layer.dismiss();
            });
            //抽奖
            tvDrawAward.setOnClickListener(v -> {
                isShowNextAutoPop = true;
                startDrawLottery(rouletteLayout, tvDrawAward, ivClose, dataList);
            });


            // Slices come from the parallel name and icon lists, and commit applies them to the
            // wheel.
            rouletteLayout.setRoulettePiece(info.getAwardNameList(), info.getAwardIconList()).commit();

        });

        // Appended to the tail; nothing is shown here.
        autoPopList.add(popAnyLayer);
    }

    /**
     * Disables all three controls, asks the server for the award, then spins to the slice whose id
     * matches. Nothing is requested while the slice data is empty.
     */
    private void startDrawLottery(RouletteLayout rouletteLayout, TextView tvDrawAward, ImageView ivClose,List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList) {
        if (!CollectionUtils.isEmpty(dataList)){

            //抽奖
            rouletteLayout.setEnableStartBtn(false);
            // The controls stay disabled until the spin ends, a matching slice is not found, or
            // the request fails.
            tvDrawAward.setEnabled(false);
            ivClose.setEnabled(false);
            ApiHttpUtil.getHomeLuckyRouletteAward(new ApiHttpUtil.Callback<LuckyRouletteAwardEntity>() {
                @Override
                public void onSuccess(LuckyRouletteAwardEntity luckyRouletteAwardEntity) {
                    // Stored on the instance because onEndAnimation reads it once the spin has
                    // stopped.
                    DialogRouteUtil.this.luckyRouletteAwardEntity = luckyRouletteAwardEntity;
                    tvDrawAward.setText("正在抽奖");

                    // With slice ids [11, 12, 13] and awarded id 12, the loop finds index 1 and
                    // calls rotate(1, 200). An id missing from the list leaves position at -1.
                    int position = -1;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).getId() == luckyRouletteAwardEntity.getId()) {
                            position = i;
                            rouletteLayout.rotate(position, 200);
                            break;
                        }
                    }
                    //奖品不在转盘中时恢复按钮
                    if (position == -1) {
                        rouletteLayout.setEnableStartBtn(true);
                        tvDrawAward.setEnabled(true);
                        ivClose.setEnabled(true);
                    }

                }

                @Override
                public void onError(int code, String message) {
                    // On failure the base callback's handling runs first, then all three controls
                    // are enabled again.
                    super.onError(code, message);
                    rouletteLayout.setEnableStartBtn(true);
                    tvDrawAward.setEnabled(true);
                    ivClose.setEnabled(true);
                }
            });

        }else {
            // Shown when the slice list is null or empty.
            ToastUtils.showShort("数据加载中,请稍后再试");
        }

    }

    /**
     * Description:创建首页自动弹窗
     * @param context
     * @param autoDialogList
     * @param isSmall
     */
    public void createHomeAutoDialog(Context context, List<HomeAutoDialogListBean> autoDialogList, boolean isSmall) {

        // An empty or null list posts HomeEvent(9, 5) and queues nothing.
        if (BaseUtil.isEmpty(autoDialogList)){
            //首页弹窗广告请求结束
            EventBus.getDefault().post(new HomeEvent(9, 5));
            return;
        }
        // Each bean becomes one queued dialog appended at the tail. Nothing is shown here, so the
        // caller must call showAutoPop.
        for (HomeAutoDialogListBean autoDialogListBean:autoDialogList){

            // The layer tag joins a fixed prefix with the bean's image URL.
            PopAnyLayer popAnyLayer = (PopAnyLayer) PopAnyLayer.build(context, "HomeAutoDialog" + autoDialogListBean.getDialogImage()).backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);

            popAnyLayer.bindData(layer -> {

                ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
                ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
                ImageView ivClose = layer.getView(R.id.iv_close);

                // The same size choice applies to every dialog in the list; the image is loaded
                // with size argument 343.
                if (isSmall) {
                    ivNoticeImgLarge.setVisibility(View.GONE);
                    ivNoticeImgSmall.setVisibility(View.VISIBLE);
                    ImageLoader.loadBySize(context, ivNoticeImgSmall, autoDialogListBean.getDialogImage(), 343);
                } else {
                    ivNoticeImgSmall.setVisibility(View.GONE);
                    ivNoticeImgLarge.setVisibility(View.VISIBLE);
                    ImageLoader.loadBySize(context, ivNoticeImgLarge, autoDialogListBean.getDialogImage(), 343);
                }
                // The close button is shown only when the bean allows cancelling.
                ivClose.setVisibility(autoDialogListBean.isCanCancel()?View.VISIBLE:View.GONE);
                //关闭
                ivClose.setOnClickListener(v -> {
                    // Sets the flag to true so closing advances the queue.
                    isShowNextAutoPop = true;
                    layer.dismiss(false);
                });
                // An image tap clears the flag, routes by the bean's jump page and closes with
                // animation. The queue does not advance after this dismissal, and the flag returns
                // to true in onDismissed.
                View.OnClickListener listener = v -> {
                    isShowNextAutoPop = false;
                    ActivityRouteUtil.getInstance().matcher(context, autoDialogListBean.getAndroidJumpPage());
                    layer.dismiss();
                };


                layer.onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {

                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        // Same queue step as the other queued dialogs: drop the head, show the
                        // next one if allowed, reset the flag.
                        removeAutoPop(0);
                        if (isShowNextAutoPop) {
                            showAutoPop();
                        }
                        isShowNextAutoPop = true;
                    }
                });


                ivNoticeImgLarge.setOnClickListener(listener);
                ivNoticeImgSmall.setOnClickListener(listener);
            });

            autoPopList.add(popAnyLayer);

        }

    }

    /**
     * 展示首页弹窗
     */
    public void showAutoPop() {
        // Shows the head but does not remove it; removal happens only when the head is dismissed.
        // Because it goes through showLayer, the head is skipped if a tracked dialog is on screen
        // when the delay ends.
        if (!BaseUtil.isEmpty(autoPopList)){
            showLayer(autoPopList.get(0));
        }
    }

    public void removeAutoPop(int position) {
        if (!BaseUtil.isEmpty(autoPopList)){
            // Removes by index only when the queue is non-empty. The queued dismiss listeners pass
            // 0 to drop the dialog that just closed.
            autoPopList.remove(position);
        }
    }

    public void removeAutoPop(PopAnyLayer popAnyLayer) {
        if (!BaseUtil.isEmpty(autoPopList)){
            // Removes a given dialog by object instead of by position.
            autoPopList.remove(popAnyLayer);
        }
    }

    /**
     * Clears the flag first so these dismissals do not start the next queued dialog. It then
     * dismisses every showing entry without animation, empties the queue and calls
     * PopAnyLayer.clearPopAnyLayer.
     */
    public void clearAndDismissAllAutoPop() {
        isShowNextAutoPop = false;
        for (int i = 0;i<autoPopList.size();i++){
            PopAnyLayer popAnyLayer = autoPopList.get(i);
            if (popAnyLayer.isShown()){
                popAnyLayer.dismiss(false);
            }
        }

        autoPopList.clear();

        PopAnyLayer.clearPopAnyLayer();
    }
    /**
     * Shared by every queued dialog. Actions that navigate away set it to false, and each queued
     * onDismissed sets it back to true after its check.
     */
    private boolean isShowNextAutoPop = true;
    public List<PopAnyLayer> getAutoPopList(){
        // Returns the queue itself, not a copy, so changes made by callers change the queue.
        return autoPopList;
    }

    //-------------红包雨处理
    public void createRedPacketRain(Context context,int type) {

        // The tag includes the type. Back key and outside taps are disabled, so the rain closes
        // when its animation finishes.
        PopAnyLayer redPacketRainDialog = (PopAnyLayer) PopAnyLayer.build(context, "redPacketRainDialog"+type).backgroundDimDefault()
                .contentView(R.layout.dialog_red_rain)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false);

        redPacketRainDialog.onDismissListener(new Layer.OnDismissListener() {
            @Override
            public void onDismissing(Layer layer) {

            }

            @Override
            public void onDismissed(Layer layer) {
                // Advances the queue like the others, then resumes the background music paused
                // when the rain appeared.
                removeAutoPop(0);
                if (isShowNextAutoPop) {
                    showAutoPop();
                }
                isShowNextAutoPop = true;
                //播放背景音乐
                AudioUtil.getInstance("bgMusic").playAudio();
            }
        });

        redPacketRainDialog.bindData(layer -> {
            SVGAImageView svgaivRedRain = layer.getView(R.id.svgaiv_red_rain);

            // With no animation view in the layout, no show listener is set, so nothing pauses the
            // music.
            if (svgaivRedRain == null) {
                return;
            }
            // Type 2 selects the second asset. Type 1 and every other type keep redrain.svga, so
            // type 3 plays the default animation.
            String svgaPath = "redrain.svga";
            if (type == 1) {
                svgaPath = "redrain.svga";
            }else if (type ==2) {
                svgaPath = "redrain1299.svga";
            }


            String finalSvgaPath = svgaPath;
            // Music pausing, decoding and playback start only once the layer is on screen, so a
            // rain waiting in the queue stays silent.
            layer.onShowListener(new Layer.OnShowListener() {
                @Override
                public void onShowing(Layer layer) {

                }

                @Override
                public void onShown(Layer layer) {
                    //暂停背景音乐
                    AudioUtil.getInstance("bgMusic").pauseAudio();

                    SVGAParser parser = new SVGAParser(context);
                    // The finish callback is set before decoding starts, so it is in place when
                    // the animation runs.
                    svgCallback(layer, svgaivRedRain);

                    svgaivRedRain.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    parser.decodeFromAssets(finalSvgaPath, new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // Type 1 plays red899.mp3 and every other type plays red1299.mp3; type
                            // 3 therefore pairs the default animation with the second sound.
                            svgaivRedRain.setVideoItem(svgaVideoEntity);
                            svgaivRedRain.startAnimation();

                            //红包音效
                            if (type == 1){
                                AudioUtil.getInstance("red899").playSingleAudio(context,"red899.mp3");

                            }else {
                                AudioUtil.getInstance("red1299").playSingleAudio(context,"red1299.mp3");
                            }

                        }

                        @Override
                        public void onError() {

                        }
                    }, null);
                }
            });


        });

        // Inserted at the head (behind a head dialog already on screen) rather than appended, so
        // the red packet rain is the next dialog shown by showAutoPop ahead of dialogs already queued.
        autoPopList.add(autoPopInsertIndex(),redPacketRainDialog);

    }

    private int autoPopInsertIndex() {
        // Inserting at 1 when the head is showing keeps the dialog on screen at index 0, as every
        // queued onDismissed expects. Queue [A shown, B] becomes [A, R, B]; when A closes, R is
        // the new head. With no head showing, R goes to index 0, and the caller must call
        // showAutoPop to show it.
        return !autoPopList.isEmpty() && autoPopList.get(0).isShown() ? 1 : 0;
    }
    /**
     * Does nothing when the view is null.
     */
    private void svgCallback(Layer layer,SVGAImageView svgaiv) {
        if (svgaiv == null) {
            return;
        }
        svgaiv.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                // Sets the flag so the queue advances, closes the rain, then stops the animation
                // and detaches this callback so it cannot fire again for this view.
                isShowNextAutoPop = true;
                layer.dismiss();
                svgaiv.stopAnimation(true);
                svgaiv.setCallback(null);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    // 创建 下次必出活动弹窗
        public void createNextMustBeWinningDialog(Context context, int mhBlindBoxHomeStyle, SystemNoticeInfo systemNoticeInfo) {

            // Only home styles 1 and 2 build a dialog; any other value returns without queuing
            // anything.
            if (!(mhBlindBoxHomeStyle == 1)&&!(mhBlindBoxHomeStyle == 2)) return;
            // The tag includes the style, and the layer reuses the notice layout.
            PopAnyLayer popAnyLayer = (PopAnyLayer) PopAnyLayer.build(context, "nextMustBeWinningDialog" + mhBlindBoxHomeStyle)
                    .backgroundDimDefault()
                    .contentView(R.layout.dialog_notice_new)
                    .gravity(Gravity.CENTER)
                    .avoidStatusBar(false)
                    .cancelableOnClickKeyBack(true)
                    .cancelableOnTouchOutside(true);
            popAnyLayer.onDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onDismissing(Layer layer) {

                }

                @Override
                public void onDismissed(Layer layer) {
                    // Same queue step as the other queued dialogs: drop the head, show the next
                    // one if allowed, reset the flag.
                    removeAutoPop(0);
                    if (isShowNextAutoPop) {
                        showAutoPop();
                    }
                    isShowNextAutoPop = true;
                }
            });
            popAnyLayer.bindData(layer -> {

                ImageView ivNoticeImgSmall = layer.getView(R.id.iv_notice_img_small);
                ImageView ivNoticeImgLarge = layer.getView(R.id.iv_notice_img_large);
                ImageView ivClose = layer.getView(R.id.iv_close);
                LinearLayout llyDoubleBtn = layer.getView(R.id.lly_double_btn);
                ImageView ivCancel = layer.getView(R.id.iv_cancel);
                ImageView ivGoBuy = layer.getView(R.id.iv_go_buy);


                // The cancel and go-buy row appears only for the PAGE_NEW_PLAYER_BOX_AFTER_NEXT
                // jump page; isSmall picks which image view is shown.
                if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(systemNoticeInfo.getJumpPage())) {
                    llyDoubleBtn.setVisibility(View.VISIBLE);
                } else {
                    llyDoubleBtn.setVisibility(View.GONE);
                }
                if (systemNoticeInfo.isSmall()) {
                    ivNoticeImgLarge.setVisibility(View.GONE);
                    ivNoticeImgSmall.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, ivNoticeImgSmall, systemNoticeInfo.getImgUrl());
                } else {
                    ivNoticeImgSmall.setVisibility(View.GONE);
                    ivNoticeImgLarge.setVisibility(View.VISIBLE);
                    ImageLoader.load(context, ivNoticeImgLarge, systemNoticeInfo.getImgUrl());
                }


                //关闭
                ivClose.setOnClickListener(v -> {
                    // Sets the flag so closing advances the queue.
                    isShowNextAutoPop = true;
                    layer.dismiss(false);
                });

                //取消并进入盒子详情
                ivCancel.setOnClickListener(v -> {
                    // Clears the flag, closes, then opens the box detail, so the queue does not
                    // advance behind the new screen.
                    isShowNextAutoPop = false;
                    layer.dismiss(false);
                    Navigator.openBoxDetail(context, systemNoticeInfo.getBoxId());
                });

                //立即参与
                ivGoBuy.setOnClickListener(v -> {
                    // Clears the flag in every case, but navigates and closes only for the
                    // PAGE_NEW_PLAYER_BOX_AFTER_NEXT jump page. That path casts context to
                    // Activity, so it needs an Activity context.
                    isShowNextAutoPop = false;

                    if ("PAGE_NEW_PLAYER_BOX_AFTER_NEXT".equals(systemNoticeInfo.getJumpPage())) {
                        //首开拆盒子
                        Navigator.openNewNote((Activity) context, String.valueOf(systemNoticeInfo.getBoxId()), "3", true, "");
                        layer.dismiss(false);

                    }
                });

            });

            // Placed behind a showing head, or at index 0 when none is showing, so it is the next
            // dialog shown; nothing is shown here.
            autoPopList.add(autoPopInsertIndex(), popAnyLayer);

        }
}

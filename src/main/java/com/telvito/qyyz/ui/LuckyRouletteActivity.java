/*
 * Drives a prize-wheel screen. On start it asks the presenter for the wheel info, loads each prize
 * icon through Glide on a worker thread, then fills the RouletteLayout and the cost and balance
 * labels on the UI thread. A spin starts from the wheel's go button or the consume-info row; each
 * path disables input, shows flyLayer and asks for an award only once dataList is loaded. The
 * award callback rotates the wheel to the matching slice and stores the award. When the animation
 * ends, showResult shows it once, the info is reloaded, and input comes back after one second.
 */
package com.telvito.qyyz.ui;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LuckyContract;
import com.telvito.qyyz.entity.LuckyRouletteAwardEntity;
import com.telvito.qyyz.entity.LuckyRouletteInfoEntity;
import com.telvito.qyyz.entity.LuckyRouletteRecordEntity;
import com.telvito.qyyz.entity.Paging;
import com.telvito.qyyz.presenter.LuckyPresenter;
import com.telvito.qyyz.ui.adapter.LuckyRouletteRecordAdapter;
import com.telvito.qyyz.utils.ListSpaceItemDecoration;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.telvito.qyyz.widget.roulette.RouletteLayout;
import com.telvito.qyyz.widget.roulette.RouletteListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import per.goweii.anylayer.AnyLayer;

/**
 * 描述: 幸运转盘
 */
public class LuckyRouletteActivity extends BaseActivity<LuckyPresenter> implements LuckyContract.View, View.OnClickListener {
    private ImageView ivTitle;
    private RouletteLayout rlLuckyRoulette;
    private TextView tvConsumeQidou;
    private TextView tvUserSurplusQidou;
    /**
     * Overlay shown while a spin is pending or running; while it is VISIBLE, onKeyDown returns
     * before the superclass handler, so Back does not leave the screen mid-spin.
     */
    private FrameLayout flyLayer;
    /**
     * Prize slices in the same order as the pieces given to setRoulettePiece, so index i here is
     * slice i on the wheel, which setLuckyRouletteAward relies on; replaced by every info
     * response.
     */
    private List<LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean> dataList;
    /**
     * Self reference used as the context inside lambdas and AnyLayer dialogs; set in initEvents
     * before any request is made.
     */
    private LuckyRouletteActivity activity;
    /**
     * Rule text from the latest info response; stays null until one arrives, and the rule dialog
     * then keeps its layout's own text.
     */
    private String activityRule;
    private LinearLayout llyConsumeInfo;


    /**
     * Returns true only when the string parses as java.net.URL and also passes both
     * URLUtil.isValidUrl and the Patterns.WEB_URL matcher; a MalformedURLException leaves the
     * result false.
     */
    private boolean isValid(String url) {
        boolean isValid = false;
        try {
            new URL(url);
            isValid = URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
        } catch (MalformedURLException e) {
        }
        return isValid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_roulette;
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        activity = this;
        // Views are bound before the first info request so the response callback finds them set.
        initView();
        mPresenter.getLuckyRouletteInfo();
    }

    /**
     * Guards the award request on dataList, because setLuckyRouletteAward looks the award up in
     * it; before the first info response arrives a toast is shown instead.
     */
    private void startDrawLottery() {
        if (!CollectionUtils.isEmpty(dataList)) {
            mPresenter.getLuckyRouletteAward();
        } else {
            ToastUtils.showShort("数据加载中,请稍后再试");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (flyLayer.getVisibility() == View.VISIBLE) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        ivTitle = findViewById(R.id.iv_title);
        rlLuckyRoulette = findViewById(R.id.rl_lucky_roulette);
        tvConsumeQidou = findViewById(R.id.tv_consume_qidou);
        tvUserSurplusQidou = findViewById(R.id.tv_user_surplus_qidou);
        ImageView ivBack = findViewById(R.id.iv_back);
        flyLayer = findViewById(R.id.fly_layer);

        ivBack.setOnClickListener(this);
        findViewById(R.id.tv_award_record).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
        llyConsumeInfo = findViewById(R.id.lly_consume_info);
        llyConsumeInfo.setOnClickListener(this);

        // The status bar is made transparent, so after a layout pass the back button's top margin
        // is set to the status bar height; the listener removes itself once layout params exist,
        // so the margin is applied only once.
        ivBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivBack.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.topMargin = BarUtils.getStatusBarHeight();
                    ivBack.setLayoutParams(layoutParams);
                    ivBack.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        rlLuckyRoulette.setRoulettePieceBg(Color.parseColor("#FFDF3E"), Color.parseColor("#FFFEEB"));
        rlLuckyRoulette.setTextStyle(Color.parseColor("#FF4B14"), 16, true);
        rlLuckyRoulette.setRingStyle(Util.readBitmap(this, R.drawable.bg_roulette), Util.readBitmap(this, R.drawable.bg_roulette2), 57);
        rlLuckyRoulette.setRoulettePointer(Util.readBitmap(this, R.drawable.icon_roulette_arrow), 100);
        // The end-of-animation hook closes a spin that was started by either trigger.
        rlLuckyRoulette.setAnimationEndListener(new RouletteListener() {
            @Override
            public void onEndAnimation(int position) {
                // showResult runs before the reload, so the stored award is shown and cleared
                // while the balance labels are refreshed.
                showResult();
                mPresenter.getLuckyRouletteInfo();
                // The 1000 ms delay keeps both triggers disabled and the overlay up for a second
                // after the result, blocking an immediate second spin.
                llyConsumeInfo.postDelayed(() -> {
                    rlLuckyRoulette.setEnableStartBtn(true);
                    llyConsumeInfo.setEnabled(true);
                    flyLayer.setVisibility(View.GONE);
                }, 1000);
            }

            @Override
            public void onStartAnimation(Animator animator) {

            }

            // Go-button path: locks the consume-info row and shows the overlay like the row's own
            // click, but does not call setEnableStartBtn(false) here.
            @Override
            public void onGoClick() {
                llyConsumeInfo.setEnabled(false);
                flyLayer.setVisibility(View.VISIBLE);
                startDrawLottery();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // When Util.isFastClick(1000) returns true the click is dropped before any branch runs.
        if (Util.isFastClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Starts a spin from the consume-info row, disabling both the row and the wheel's
            // start button before asking for an award.
            case R.id.lly_consume_info:
                llyConsumeInfo.setEnabled(false);
                rlLuckyRoulette.setEnableStartBtn(false);
                flyLayer.setVisibility(View.VISIBLE);
                startDrawLottery();
                break;
            case R.id.tv_award_record:
                // The record dialog is built later, in setLuckyRouletteRecord, when the presenter
                // returns the records.
                mPresenter.getLuckyRouletteRecord();
                break;
            case R.id.tv_rule:
                AnyLayer.dialog(activity)
                        .backgroundDimDefault()
                        .contentView(R.layout.dialog_lucky_roulette_rule)
                        .gravity(Gravity.CENTER)
                        .avoidStatusBar(false)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData((layer) -> {
                            ImageView ivClose = layer.getView(R.id.iv_close);
                            TextView tvRule = layer.getView(R.id.tv_rule);
                            ivClose.setOnClickListener(v -> layer.dismiss());
                            // With no rule text loaded yet, the dialog keeps the text from its
                            // layout.
                            if (!TextUtils.isEmpty(activityRule)) {
                                tvRule.setText(activityRule);
                            }
                            // Lets long rule text scroll inside the TextView.
                            tvRule.setMovementMethod(ScrollingMovementMethod.getInstance());
                        })
                        .show();
                break;
            default:
        }
    }

    /**
     * Award waiting to be shown when the wheel stops; set by setLuckyRouletteAward and cleared by
     * showResult.
     */
    LuckyRouletteAwardEntity luckyRouletteAwardEntity;

    /**
     * Called for the first load and again after every spin; it rebuilds all slices each time.
     */
    @Override
    public void setLuckyRouletteInfo(LuckyRouletteInfoEntity entity) {
        // Glide's submit().get() blocks until each icon is loaded, so the loop runs on a new
        // thread rather than the UI thread.
        new Thread(() -> {
            List<Bitmap> iconData = new ArrayList<>();
            List<String> textList = new ArrayList<>();
            dataList = entity.getMhBigWheelAwardVoList();
            for (LuckyRouletteInfoEntity.MhBigWheelAwardVoListBean bigWheelAwardVoListBean : dataList) {
                // Each slice is labelled with its award count.
                textList.add(String.valueOf(bigWheelAwardVoListBean.getAwardCount()));
                try {
                    Bitmap bitmap = Glide.with(activity).asBitmap().load(bigWheelAwardVoListBean.getAwardIcon()).submit().get();
                    iconData.add(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    // A failed icon load adds a 1x1 transparent bitmap, so iconData stays the same
                    // length as textList and each icon keeps its slice index.
                    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    bitmap.setHasAlpha(true);
                    iconData.add(bitmap);
                }
            }
            // View updates and the rule text are applied back on the UI thread.
            runOnUiThread(() -> {
                rlLuckyRoulette.setRoulettePiece(textList, iconData).commit();
                tvConsumeQidou.setText(String.valueOf(entity.getUseFb()));
                tvUserSurplusQidou.setText(String.valueOf(entity.getUserFb()));
                activityRule = entity.getActivityRule();
            });
        }).start();
    }

    @Override
    public void setLuckyRouletteInfoError() {
        // The error path unlocks input at once, without the one-second delay used after a finished
        // spin.
        rlLuckyRoulette.setEnableStartBtn(true);
        llyConsumeInfo.setEnabled(true);
        flyLayer.setVisibility(View.GONE);
        LogUtils.d(" ----------------- 9999 ");
    }

    @Override
    public void setLuckyRouletteAward(LuckyRouletteAwardEntity luckyRouletteAwardEntity) {
        // Linear search for the slice whose id equals the awarded id; for example, if it matches
        // the third entry the wheel gets rotate(2, 200).
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getId() == luckyRouletteAwardEntity.getId()) {
                rlLuckyRoulette.rotate(i, 200);
                break;
            }
        }
        // Stored so the end-of-animation callback can show it through showResult.
        this.luckyRouletteAwardEntity = luckyRouletteAwardEntity;
    }

    /**
     * An award with count 0 is shown as a toast of its name; any other count opens GiftDialog with
     * the award text and icon. Clearing the field afterwards means each award is shown once, and
     * later calls return early.
     */
    private void showResult() {
        if (this.luckyRouletteAwardEntity == null) {
            return;
        }
        if (luckyRouletteAwardEntity.getAwardCount() == 0) {
            toast(luckyRouletteAwardEntity.getAwardName());
        } else {
            GiftDialog instance = GiftDialog.getInstance(luckyRouletteAwardEntity.getAwardGetText(), luckyRouletteAwardEntity.getAwardIcon());
            instance.setOnCancelListener(() -> {

            });
            instance.show(getSupportFragmentManager(), "GiftDialog");
        }
        this.luckyRouletteAwardEntity = null;
    }

    @Override
    public void setLuckyRouletteRecord(Paging<LuckyRouletteRecordEntity> data) {
        // Builds a new record dialog each time with a fresh adapter filled from this page of
        // records.
        AnyLayer.dialog(activity)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_lucky_roulette_record)
                .gravity(Gravity.CENTER)
                .cancelableOnClickKeyBack(true)
                .cancelableOnTouchOutside(true)
                .bindData((layer) -> {
                    ImageView ivClose = layer.getView(R.id.iv_close);
                    RecyclerView rvRecord = layer.getView(R.id.rv_record);
                    TextView tvNoRecord = layer.getView(R.id.tv_no_record);
                    rvRecord.setLayoutManager(new LinearLayoutManager(activity));
                    // The spacing decoration is added only when the RecyclerView has none, so
                    // spacing is not doubled.
                    if (rvRecord.getItemDecorationCount() == 0) {
                        final ListSpaceItemDecoration itemDecoration = new ListSpaceItemDecoration(16);
                        rvRecord.addItemDecoration(itemDecoration.setShowSpace(true, true));
                    }
                    LuckyRouletteRecordAdapter adapter = new LuckyRouletteRecordAdapter();
                    rvRecord.setAdapter(adapter);
                    adapter.setNewInstance(data.getData());
                    ivClose.setOnClickListener(v -> layer.dismiss());
                    // An empty or null record list shows the no-record text instead.
                    if (CollectionUtils.isEmpty(data.getData())) {
                        tvNoRecord.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecord.setVisibility(View.GONE);
                    }
                })
                .show();
    }
}

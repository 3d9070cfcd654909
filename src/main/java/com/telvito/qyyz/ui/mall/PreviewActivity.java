/*
 * Shows one commodity's detail page: a looping image carousel, prices, HTML details in a WebView,
 * a popup for choosing attributes and quantity, and buttons to pay, exchange coins or pick the
 * item. processEvents reads the intent and sets which views show for the launch mode, then
 * onReload asks the presenter for the commodity. loadCommodity fills the page and may call
 * modifyCommodityPrice, whose reply arrives in loadCommodityPrice and sets commodityAttr and the
 * stock. verificationBeforeParam needs all of that before it opens the next screen. The text of
 * tvCount holds the chosen quantity, and several methods read it back.
 */
package com.telvito.qyyz.ui.mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PreviewContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.CommodityEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;
import com.telvito.qyyz.presenter.PreviewPresent;
import com.telvito.qyyz.ui.adapter.CircleAdapter;
import com.telvito.qyyz.ui.adapter.ParamsAdapter;
import com.telvito.qyyz.ui.adapter.PreviewAdapter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.plus.StatusBarPlus;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;
import me.jessyan.autosize.utils.ScreenUtils;

/**
 * <pre>
 *     desc   : 商品预览界面
 * </pre>
 */
public class PreviewActivity extends BaseActivity<PreviewPresent> implements PreviewContract.View {

    @BindView(R.id.layoutNested)
    NestedScrollView layoutNested;
    @BindView(R.id.layoutTool)
    View layoutTool;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.layoutRoot)
    ConstraintLayout layoutRoot;
    @BindView(R.id.vpPreview)
    ViewPager2 vpPreview;
    @BindView(R.id.rvIndicator)
    RecyclerView rvIndicator;
    @BindView(com.telvito.xxsc.R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvStorage)
    TextView tvStorage;
    @BindView(R.id.layoutStorage)
    View layoutStorage;
    @BindView(com.telvito.xxsc.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvHalf)
    TextView tvHalf;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.layoutAbility)
    View layoutAbility;
    @BindView(com.telvito.xxsc.R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvSales)
    TextView tvSales;
    @BindView(R.id.layoutPrice)
    View layoutPrice;
    @BindView(R.id.layoutPoint)
    View layoutPoint;
    @BindView(R.id.tvEqual)
    TextView tvEqual;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.layoutIntroduction)
    View layoutIntroduction;
    @BindView(com.telvito.xxsc.R.id.webView)
    WebView webView;
    @BindView(R.id.layoutDetail)
    View layoutDetail;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvCombination)
    TextView tvCombination;
    @BindView(R.id.layoutCombination)
    View layoutCombination;
    @BindView(R.id.layoutService)
    View layoutService;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.layoutCollect)
    View layoutCollect;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.layoutSticky)
    View layoutSticky;
    @BindView(R.id.ivSticky)
    ImageView ivSticky;

    /**
     * The attribute popup; its visibility doubles as the open/closed flag that onBackPressed, the
     * click handler and verificationBeforeParam read or set.
     */
    @BindView(R.id.layoutParams)
    View layoutParams;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.rvParams)
    RecyclerView rvParams;
    @BindView(R.id.tvSubtract)
    TextView tvSubtract;
    /**
     * Its text is the only store of the chosen quantity; plusOrSubtractCount,
     * verificationBeforeParam and modifyEnabledState all parse it back with Integer.parseInt.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(com.telvito.xxsc.R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.textFree)
    TextView textFree;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.ivTip)
    ImageView ivTip;


    //商品来源：首页
    public final static int COMMODITY_ORDER = 0;
    //商品来源：礼品领取
    public final static int COMMODITY_PICK = 1;
    //商品来源：箱子模式
    public final static int COMMODITY_PREVIEW = 2;

    /**
     * Intent extra key for the commodity id; a missing extra reads as 0, which makes onReload
     * close the screen.
     */
    public final static String COMMODITY_ID = "commodityId";
    /**
     * Intent extra key for the launch mode, one of the three COMMODITY_ constants above; a missing
     * extra reads as COMMODITY_ORDER.
     */
    public final static String COMMODITY_MODE = "commodityMode";

    private PreviewAdapter previewAdapter;
    private CircleAdapter circleAdapter;
    private ParamsAdapter paramsAdapter;

    /**
     * Subscription of the running carousel auto-scroll; set in onSubscribe and disposed by
     * stopTimer.
     */
    private Disposable timer;

    //区分当前进来的界面（0:下单 1:领取 2:箱子预览）
    private int launchMode;

    /**
     * Zero means no id was passed; onReload then shows an error and finishes.
     */
    private int commodityId;

    //所选商品属性
    private AttributeEntity commodityAttr;

    /**
     * Id of the linked box, or 0 when the commodity has none; the scroll listener and the
     * combination/sticky clicks use 0 to mean there is no box to show.
     */
    private int combinationBoxId;


    /**
     * Read once in initEvents from SPUtils; when false, the linked-box banner and the sticky hint
     * stay hidden.
     */
    boolean homeTab;

    //是否在箱子状态能拆到此物品
    boolean isShowOppo = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarPlus.setTransparent(this);
        StatusBarPlus.setStatusBarMode(this, true);
    }

    @Override
    protected void initEvents() {
        // Read only here, so a new intent delivered through onNewIntent keeps the value read at
        // creation.
        homeTab = SPUtils.getInstance().getBoolean("HOME_TAB");
        // The toolbar is the status bar height plus 44dp tall, and the top padding keeps its
        // content below the transparent status bar set in initStatusBar.
        layoutTool.getLayoutParams().height = ScreenUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44);
        layoutTool.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        tvAction.setText("产品介绍");
        layoutNested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar fades in over the first 375dp of scroll: fully transparent at 0,
                // fully opaque white at or past criticalPoint, and linear in between.
                int criticalPoint = AutoSizeUtils.dp2px(mActivity, 375.0f);
                int state = Math.abs(scrollY);

                //粘性提示的显示，当前是箱子预览 不需要显示
                if (state == 0) {
                    int colorValue = Color.argb(0, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    int textColor = Color.argb(0, 26, 26, 26);
                    tvAction.setTextColor(textColor);
                    // Back at the top the sticky hint is hidden, but only outside box preview and
                    // only when a linked box exists.
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                } else if (state >= criticalPoint) {
                    int colorValue = Color.argb(255, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    int textColor = Color.argb(255, 26, 26, 26);
                    tvAction.setTextColor(textColor);
                    // The hint is shown only when it is currently gone, so the hand animation
                    // starts once per transition and not on every scroll event; with homeTab false
                    // it is kept gone.
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.GONE && isShowOppo) {
                        if (homeTab) {
                            layoutSticky.setVisibility(View.VISIBLE);
                            // Posting to the view queue lets ivTip be laid out before the
                            // animation starts.
                            ivTip.post(new Runnable() {
                                @Override
                                public void run() {
                                    Animation hand = AnimationUtils.loadAnimation(mActivity, R.anim.hand_anim);
                                    LinearInterpolator lin = new LinearInterpolator();
                                    hand.setInterpolator(lin);
                                    ivTip.startAnimation(hand);
                                }
                            });
                        } else layoutSticky.setVisibility(View.GONE);
                    }
                } else {
                    float value = state;
                    // Example: criticalPoint of 1000px and scrollY 500 gives 500*255/1000 = 127.5,
                    // which intValue truncates to alpha 127.
                    int alpha = Float.valueOf(value * 255 / criticalPoint).intValue();
                    int colorValue = Color.argb(alpha, 255, 255, 255);
                    layoutTool.setBackgroundColor(colorValue);
                    int textColor = Color.argb(alpha, 26, 26, 26);
                    tvAction.setTextColor(textColor);
                    if (launchMode != COMMODITY_PREVIEW && combinationBoxId != 0 && layoutSticky.getVisibility() == View.VISIBLE) {
                        layoutSticky.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Starts transparent to match the scrollY 0 state before any scroll event arrives.
        int color = Color.argb(0, 255, 255, 255);
        layoutTool.setBackgroundColor(color);
        int textColor = Color.argb(0, 26, 26, 26);
        tvAction.setTextColor(textColor);

        vpPreview.setNestedScrollingEnabled(false);
        previewAdapter = new PreviewAdapter(R.layout.item_preview);
        // Keeps up to three pages on each side of the current one built, so the jumps between
        // padding pages and their twins show no blank page.
        vpPreview.setOffscreenPageLimit(3);
        vpPreview.setUserInputEnabled(true);
        vpPreview.setAdapter(previewAdapter);
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // loadCommodity pads the list with one copy at each end, so only positions 1 to
                // count-2 are real banners. The indicator index is therefore position-1. Example:
                // 3 banners give 5 pages, and positions 1 to 3 map to dots 0 to 2.
                if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                    circleAdapter.setPosition(position - 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // When the pager settles on a padding page it jumps without animation to the real
                // twin: page 0 goes to count-2 and the last page goes to 1. With 5 pages, 0 goes
                // to 3 and 4 goes to 1. The timer restarts after settling and stops while the user
                // drags, so auto-advance never fights a drag.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The callback can still fire after the bound views are gone.
                    if (vpPreview == null) return;
                    int position = vpPreview.getCurrentItem();
                    if (position == 0) {
                        vpPreview.setCurrentItem(previewAdapter.getItemCount() - 2, false);
                    } else if (position == (previewAdapter.getItemCount() - 1)) {
                        vpPreview.setCurrentItem(1, false);
                    }
                    startTimer();
                } else if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopTimer();
                }
            }
        });

        rvIndicator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        circleAdapter = new CircleAdapter(R.layout.item_circle);
        rvIndicator.setAdapter(circleAdapter);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    if (url.endsWith(".jpg")) {

                    } else if (url.endsWith(".png")) {


                    }

                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        WebSettings settings = webView.getSettings();
        // Mixed content is allowed for the details HTML, and wide viewport with overview mode fits
        // the loaded page to the screen width.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        rvParams.setLayoutManager(new LinearLayoutManager(this));
        paramsAdapter = new ParamsAdapter(R.layout.item_param);
        // Each attribute tap retries the price request; modifyCommodityPrice sends it only once
        // every attribute has a selection.
        paramsAdapter.setOnParamClickListener(new ParamsAdapter.OnParamClickListener() {
            @Override
            public void onParam() {
                modifyCommodityPrice();
            }
        });
        rvParams.setAdapter(paramsAdapter);

        // The free-shipping text is formatted with an age text from SPManager.
        textFree.setText(getString(R.string.text_free, SPManager.getPinkAgeText()));

        // Runs for the launch intent here and again for each new intent in onNewIntent.
        processEvents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so processEvents reads the new extras; without it getIntent would
        // still return the first intent.
        setIntent(intent);
        processEvents();
    }

    private void processEvents() {
        // A missing extra is treated as an ordinary order.
        launchMode = getIntent().getIntExtra(COMMODITY_MODE, COMMODITY_ORDER);
        if (launchMode == COMMODITY_PREVIEW) {
            layoutAbility.setVisibility(View.GONE);
            // Box preview hides the bottom action bar, so the scroll view's bottom is re-anchored
            // to the root's bottom to fill the freed space. The ConstraintSet is cloned from the
            // current layout, edited and applied back.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(layoutRoot);
            constraintSet.clear(R.id.layoutNested, ConstraintSet.BOTTOM);
            constraintSet.connect(R.id.layoutNested, ConstraintSet.BOTTOM, R.id.layoutRoot, ConstraintSet.BOTTOM, 0);
            constraintSet.applyTo(layoutRoot);
        } else {
            layoutAbility.setVisibility(View.VISIBLE);
        }

        // Per-intent reset: popup closed, coins shown as 0 until loadUserTreasure, not collected,
        // and storage showing the last known stock until loadCommodity updates it.
        layoutParams.setVisibility(View.GONE);
        tvCoin.setText("0");
        ivCollect.setSelected(false);
        tvStorage.setText(String.valueOf(commodityCount));

        // Pick mode fixes the quantity at 1 and hides collect, service, storage and coin exchange,
        // with both buttons labelled for picking.
        if (launchMode == COMMODITY_PICK) {
            layoutCollect.setVisibility(View.GONE);
            layoutService.setVisibility(View.GONE);
            layoutStorage.setVisibility(View.GONE);
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.text_commodity_pick);
            tvBuy.setText(R.string.text_commodity_pick);
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
            tvCount.setText("1");
        } else {
            layoutCollect.setVisibility(View.VISIBLE);
            layoutService.setVisibility(View.VISIBLE);
            layoutStorage.setVisibility(View.VISIBLE);
            // Coin exchange starts hidden in every mode; loadCommodity decides on it once the coin
            // price is known.
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            tvPay.setText(R.string.text_money_buy);
            tvBuy.setText(R.string.text_buy);
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        }

        if (launchMode == COMMODITY_PREVIEW) {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.GONE);
            layoutDetail.setVisibility(View.GONE);
            layoutIntroduction.setVisibility(View.VISIBLE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            layoutPoint.setVisibility(View.VISIBLE);
            layoutDetail.setVisibility(View.VISIBLE);
            layoutIntroduction.setVisibility(View.GONE);
        }

        // Default 0 makes onReload show the lost-commodity error and finish.
        commodityId = getIntent().getIntExtra(COMMODITY_ID, 0);
        //加载商品
        onReload();
    }

    @Override
    public void onReload() {
        // No id was passed, so there is nothing to load.
        if (commodityId == 0) {
            toast(getString(R.string.error_commodity_lost));
            finish();
        } else {
            // Guards against a call before the presenter is injected.
            if (mPresenter == null) return;
            mPresenter.getCommodity(commodityId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Coins are refetched on every resume when logged in and not in box preview, so returning
        // from the login screen updates the balance; the reply arrives in loadUserTreasure.
        if (UserManager.getInstance().isLogin() && launchMode != COMMODITY_PREVIEW) {
            mPresenter.getUserTreasure();
        }
        // Has no effect until the carousel has more than one page.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped and the WebView destroyed before the base class tears the activity
        // down.
        stopTimer();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //参数弹窗显示时先关闭弹窗
        if (layoutParams.getVisibility() == View.VISIBLE) {
            layoutParams.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Single dispatcher for all bound clicks. Taps on layoutParams or layoutClose close the popup,
     * and layoutContent is bound with an empty branch. Buy, collect and service all require login
     * first.
     */
    @OnClick({R.id.layoutBack, R.id.tvBuy, R.id.layoutCollect, R.id.layoutService, R.id.layoutParams, R.id.tvPay,
            R.id.layoutContent, R.id.layoutClose, R.id.tvSubtract, com.telvito.xxsc.R.id.tvPlus, R.id.tvExchange, R.id.layoutCombination, R.id.layoutSticky})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layoutBack) {
            finish();
        } else if (id == R.id.tvBuy) {
            // Opens the login screen instead of the popup when logged out; the popup is reachable
            // only when logged in.
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(PreviewActivity.this);
                return;
            }
            layoutParams.setVisibility(View.VISIBLE);
        } else if (id == R.id.layoutCollect) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(PreviewActivity.this);
            } else {
                cancelOrCollectCommodity();
            }
        } else if (id == R.id.layoutService) {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.openLogin(PreviewActivity.this);
            } else {
                Navigator.openProblem(mActivity);
            }
        } else if (id == R.id.layoutParams) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.layoutContent) {
            //点击弹窗内容区域不做处理
        } else if (id == R.id.layoutClose) {
            layoutParams.setVisibility(View.GONE);
        } else if (id == R.id.tvSubtract) {
            plusOrSubtractCount(0);
        } else if (id == com.telvito.xxsc.R.id.tvPlus) {
            plusOrSubtractCount(1);
        } else if (id == R.id.tvExchange) {
            // Mode codes for verificationBeforeParam: 4 is coin exchange, 3 is cash payment and 1
            // is picking.
            verificationBeforeParam(4);
        } else if (id == R.id.tvPay) {
            if (launchMode != COMMODITY_PICK) {
                verificationBeforeParam(3);
            } else {
                verificationBeforeParam(1);
            }
        } else if (id == R.id.layoutCombination || id == R.id.layoutSticky) {
            // 0 means no linked box. Otherwise the presenter fetches the box, and loadTargetBox
            // decides whether to open it.
            if (combinationBoxId == 0) {
                toast("关联盲盒错误");
                return;
            }
            mPresenter.getTargetBox(combinationBoxId);
        }
    }

    private void startTimer() {
        // Disposing the previous subscription first keeps at most one interval running.
        stopTimer();
        // A single banner has no padding pages, so there is nothing to rotate.
        if (previewAdapter.getItemCount() > 1) {
            // The first tick comes after 4 seconds and then every 4 seconds. Ticks are observed on
            // the main thread because they move the ViewPager2.
            Observable.interval(4, 4, TimeUnit.SECONDS)
                    .compose(bindToLife())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<Long>() {

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            super.onSubscribe(disposable);
                            // Kept so stopTimer can cancel this subscription.
                            timer = disposable;
                        }

                        @Override
                        protected void onSuccess(Long tick) {
                            int position = vpPreview.getCurrentItem();
                            // Advances with animation only from a real page. Reaching the trailing
                            // padding page leads to the idle callback wrapping to page 1. With 5
                            // pages: 3 goes to 4, then idle goes to 1.
                            if (position > 0 && position < previewAdapter.getItemCount() - 1) {
                                vpPreview.setCurrentItem(position + 1);
                            }
                        }
                    });
        }
    }

    private void stopTimer() {
        // Does nothing when no timer was started or it is already disposed.
        if (timer == null || timer.isDisposed()) return;
        timer.dispose();
    }


    /**
     * 加载商品
     *
     * @param data 商品信息
     */
    @Override
    public void loadCommodity(CommodityEntity data) {
        //根据是否在售及进入方式控制底部操作栏
        if (("1".equals(data.getIsOnSale())) && launchMode != COMMODITY_PREVIEW) {
            // The bottom bar shows for an on-sale commodity outside box preview, and always in
            // pick mode even when off sale.
            layoutAbility.setVisibility(View.VISIBLE);
        } else if (launchMode == COMMODITY_PICK) {
            layoutAbility.setVisibility(View.VISIBLE);
        } else {
            layoutAbility.setVisibility(View.GONE);
        }
        //重置所选商品属性
        commodityAttr = null;
        //设置Banner数据
        List<CommodityEntity.GoodsBannerVosDTO> bannerList = data.getGoodsBannerVos();
        // The copy is taken before padding so the indicator gets one dot per real banner;
        // bannerList itself is then padded in place for the pager.
        ArrayList<CommodityEntity.GoodsBannerVosDTO> list = new ArrayList<>(bannerList);
        circleAdapter.setNewInstance(list);
        int bannerCount = bannerList.size();
        if (bannerCount > 1) {
            //首尾各补一页以实现循环滚动
            CommodityEntity.GoodsBannerVosDTO first = bannerList.get(bannerCount - 1);
            // `first` is the last banner, put at the front, and `last` is the first banner,
            // appended at the end. Example: [A,B,C] becomes [C,A,B,C,A], and page 1 shows A.
            CommodityEntity.GoodsBannerVosDTO last = bannerList.get(0);
            bannerList.add(0, first);
            bannerList.add(last);
            previewAdapter.setNewInstance(bannerList);
            // Starts on the first real banner, not the leading padding copy.
            vpPreview.setCurrentItem(1);
        } else {
            // With zero or one banner the list is used unpadded, and startTimer will not rotate
            // it.
            previewAdapter.setNewInstance(bannerList);
        }
        //商品价格
        String priceCash = data.getPriceCash();
        String priceOriginal;
        if (!TextUtils.isEmpty(priceCash)) {
            // The cash price is rounded to two decimals and split by
            // getPositiveHalf/getNegativeHalf across two views, both on the page and in the popup
            // header.
            tvPrice.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceCash, 2)));
            tvHalf.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceCash, 2)));
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceCash, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceCash, 2)));
        }
        // A coin price of zero or less means the commodity cannot be bought with coins, so every
        // coin view is hidden.
        needCoinCount = data.getPriceFb();
        if (needCoinCount <= 0) {
            //该商品不支持金币购买
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
            layoutPoint.setVisibility(View.GONE);
            tvPoint.setVisibility(View.GONE);
        } else {
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                // Enabled only if the owned coins cover one unit; ownCoinCount stays 0 until
                // loadUserTreasure runs.
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }
            if (launchMode != COMMODITY_PREVIEW)
                layoutPoint.setVisibility(View.VISIBLE);
            tvPoint.setVisibility(View.VISIBLE);
            tvPoint.setText(String.valueOf(needCoinCount));
            tvEqual.setText(getString(R.string.s_integral_text, String.valueOf(needCoinCount)));
        }
        priceOriginal = data.getPriceOriginal();
        if (!TextUtils.isEmpty(priceOriginal)) {
            // The original price gets a yuan sign and is passed through getCrossText.
            tvOriginal.setText(FormatUtil.getCrossText("￥" + FormatUtil.getStringByRound(priceOriginal, 2)));//加删除线
        }
        tvDescription.setText(data.getName());


        //对产品名称长按可复制产品名称
        tvDescription.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long click unconsumed after the name is copied.
                if (!TextUtils.isEmpty(data.getName())) {
                    ClipboardUtils.copyText(data.getName());
                    toast(getString(R.string.text_clipboard));
                }
                return false;
            }
        });

        //销量
        tvSales.setText("销量：" + data.getSales());
        if (launchMode != COMMODITY_PREVIEW && data.isRelationBox()) {
            // When either flag is on, the box promotion is allowed only for a linked box priced
            // under 200. Example: "150" shows it and "200" hides it. With both flags off,
            // isShowOppo keeps its last value, which starts as true.
            if (SPManager.isOppoOpen() || SPManager.isHuaweiOpenButton()) {
                if (Double.parseDouble(data.getRelationBoxPrice()) < 200) {
                    isShowOppo = true;
                } else isShowOppo = false;
            }
            // The combination banner needs both the price rule and the home-tab flag.
            layoutCombination.setVisibility(isShowOppo && homeTab ? View.VISIBLE : View.GONE);
            ImageLoader.loadWithActivity(this, ivBox, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
            String text = "【" + data.getRelationBoxName() + "】仅售￥" + data.getRelationBoxPrice() + "元";
            tvCombination.setText(text);

            //提示点击关联盲盒去拆开
            combinationBoxId = data.getRelationBoxId();
            // The sticky hint gets the same icon; its visibility is left to the scroll listener.
            ImageLoader.loadWithActivity(this, ivSticky, data.getRelationBoxIcon(), AutoSizeUtils.dp2px(this, 60), AutoSizeUtils.dp2px(this, 60));
        } else {
            layoutCombination.setVisibility(View.GONE);
            // Clearing the id makes the scroll listener and the box clicks treat this commodity as
            // having no linked box.
            combinationBoxId = 0;
            layoutSticky.setVisibility(View.GONE);
        }

        //限制HTML内容不超出屏幕宽度
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"><style>img{width:100%; height:auto} " +
                "body{word-break:break-all}</style></head><body>" + data.getDetails() + "</body></html>";
        LogUtils.d(html);
        // The details are wrapped so images fill the screen width and long words break instead of
        // widening the page; the null base URL means relative links have no base.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        //判断是否收藏
        if ("1".equals(data.getIsCollect())) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        // Box preview stops here, with no analytics, popup header, quantity or price request.
        if (launchMode == COMMODITY_PREVIEW) return;
        if (launchMode == COMMODITY_ORDER) {
            // An analytics event is sent only for commodities opened in order mode.
            Map<String, Object> params = new HashMap<>();
            params.put("type", "点击分类商品");
            params.put("name", data.getName());
            params.put("primaryId", String.valueOf(data.getPtypeId()));
            params.put("secondaryId", String.valueOf(data.getTypeId()));
            MobclickAgent.onEventObject(App.getInstance(), "shop_Model", params);
        }
        //加载完主页数据再加载订单和参数数据
        ImageLoader.loadCrossFade(this, ivThumb, data.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        // This name is later read back by verificationBeforeParam and passed on to the next
        // screen.
        tvProduct.setText(data.getName());
        // Commodity-level stock; loadCommodityPrice replaces it with the stock of the chosen
        // attributes.
        commodityCount = data.getCount();
        tvStorage.setText(String.valueOf(commodityCount));
        // The quantity is clamped to the stock. Example with stock 5: "8" becomes 5 with minus
        // enabled and plus disabled, "0" becomes 1, and "3" keeps both buttons enabled. An empty
        // field starts at 1.
        if (launchMode == COMMODITY_PICK) {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        } else {
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String text = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int currentCount = Integer.parseInt(text);
                    if (currentCount >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (currentCount <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(currentCount > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        }
        // Each attribute's targetId is treated as 0 until the user picks a value.
        paramsAdapter.setNewInstance(data.getGoodsAttrKeyVos());
        if (launchMode != COMMODITY_PREVIEW) {
            // Requests the price straight away only if every attribute already has a selection;
            // otherwise modifyCommodityPrice returns early.
            modifyCommodityPrice();
        }
    }

    private void cancelOrCollectCommodity() {
        // The selected state of ivCollect decides between cancel and collect; the result comes
        // back through modifyCollectionState.
        if (ivCollect.isSelected()) {
            mPresenter.cancelCommodity(commodityId);
        } else {
            mPresenter.collectCommodity(commodityId);
        }
    }

    /**
     * 加载用户金币信息
     *
     * @param entity 金币信息
     */
    @Override
    public void loadUserTreasure(TreasureEntity entity) {
        // A reply that arrives after logout is ignored.
        if (!UserManager.getInstance().isLogin()) return;
        UserManager.getInstance().setCoin(entity.getFbCount());
        tvCoin.setText(String.valueOf(entity.getFbCount()));
        // Used for the exchange button state and for the coin cap in verificationBeforeParam.
        ownCoinCount = entity.getFbCount();
        // Pick mode never offers coin exchange, so the button state is left alone.
        if (launchMode == COMMODITY_PICK) return;
        modifyEnabledState();
    }

    /**
     * 修改收藏状态
     *
     * @param isCollect 是否收藏
     */
    @Override
    public void modifyCollectionState(boolean isCollect) {
        ivCollect.setSelected(isCollect);
    }

    private void modifyCommodityPrice() {
        // Joins the selected ids in list order. Example: ids 12 and 30 give "12,30". Any
        // unselected attribute (id 0) aborts the request, and an empty attribute list yields an
        // empty string, so no request is sent.
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder attributeBuilder = new StringBuilder();
        for (CommodityEntity.GoodsAttrKeyVosDTO item : data) {
            int selectedId = item.getTargetId();
            if (selectedId == 0) {
                //当前还有参数未选择
                return;
            }
            if (attributeBuilder.length() > 0) {
                attributeBuilder.append(",");
            }
            attributeBuilder.append(selectedId);
        }
        String attribute = attributeBuilder.toString();
        if (!TextUtils.isEmpty(attribute)) {
            mPresenter.getCommodityPrice(attribute);
        }
    }


    /**
     * Owned coins; 0 until loadUserTreasure.
     */
    private int ownCoinCount;

    /**
     * Stock from the commodity, then from the selected attributes once loadCommodityPrice runs.
     */
    private int commodityCount;

    /**
     * 加号按钮减号按钮
     *
     * @param operation //区分上下：0减少，1增加
     */
    private void plusOrSubtractCount(int operation) {
        // Pick mode keeps the quantity locked at 1.
        if (launchMode == COMMODITY_PICK) return;
        String text = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(commodityCount > 1);
        } else {
            // A decrement stops at 1, and an increment stops at the stock or 99, whichever is
            // lower.
            int plusCount = Integer.parseInt(text);
            if (operation == 0) {
                //当前执行减少操作
                if (plusCount > 1) {
                    //保证数量最小为1
                    plusCount -= 1;
                }
            } else if (operation == 1) {
                //当前执行增加操作
                if (plusCount < commodityCount && plusCount < 99) {
                    //保证最大数量不超过商品库存且不超过99
                    plusCount += 1;
                }
            }
            // Example with stock 3: at 2, plus gives 3, which disables plus and keeps minus
            // enabled.
            tvSubtract.setEnabled(plusCount > 1);
            tvPlus.setEnabled(plusCount < commodityCount);
            tvCount.setText(String.valueOf(plusCount));
        }
        // The coin cost scales with quantity, so the exchange button is re-evaluated.
        modifyEnabledState();
    }

    /**
     * 加载二级属性和商品库存
     *
     * @param entity 参数的属性,个数也是
     */
    @Override
    public void loadCommodityPrice(AttributeEntity entity) {
        // Setting commodityAttr is what unlocks modifyEnabledState and verificationBeforeParam.
        commodityAttr = entity;
        commodityCount = entity.getCount();
        // No stock for this attribute set disables payment and shows the storage-empty label.
        if (commodityCount <= 0) {
            tvStorage.setText("不足");
            tvPay.setEnabled(false);
            tvPay.setText(R.string.text_storage_empty);
        } else {
            tvStorage.setText(String.valueOf(commodityCount));
            tvPay.setEnabled(true);
            if (launchMode == COMMODITY_PICK) {
                tvPay.setText(R.string.text_commodity_pick);
                tvBuy.setText(R.string.text_commodity_pick);
            } else {
                tvPay.setText(R.string.text_money_buy);
                tvBuy.setText(R.string.text_buy);
            }
        }
        // The per-attribute coin price overrides the commodity-level one set in loadCommodity.
        needCoinCount = entity.getPriceFb();
        if (needCoinCount <= 0) {
            tvExchange.setVisibility(View.GONE);
            tvExchange.setEnabled(false);
        } else {
            if (launchMode != COMMODITY_PICK) {
                tvExchange.setVisibility(View.VISIBLE);
                tvExchange.setEnabled(ownCoinCount >= needCoinCount);
            }
            tvEqual.setText(getString(R.string.s_integral_text, String.valueOf(needCoinCount)));
        }

        // Same clamp as in loadCommodity, now against the attribute's stock.
        if (launchMode == COMMODITY_PICK) {
            tvCount.setText("1");
            tvSubtract.setEnabled(false);
            tvPlus.setEnabled(false);
        } else {
            if (commodityCount <= 0) {
                tvCount.setText("0");
                tvSubtract.setEnabled(false);
                tvPlus.setEnabled(false);
            } else {
                String text = tvCount.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    tvCount.setText("1");
                    tvSubtract.setEnabled(false);
                    tvPlus.setEnabled(commodityCount > 1);
                } else {
                    int currentCount = Integer.parseInt(text);
                    if (currentCount >= commodityCount) {
                        tvCount.setText(String.valueOf(commodityCount));
                        tvSubtract.setEnabled(commodityCount > 1);
                        tvPlus.setEnabled(false);
                    } else if (currentCount <= 0) {
                        tvCount.setText("1");
                        tvSubtract.setEnabled(false);
                        tvPlus.setEnabled(commodityCount > 1);
                    } else {
                        tvSubtract.setEnabled(currentCount > 1);
                        tvPlus.setEnabled(true);
                    }
                }
            }
        }
        //加载图片
        ImageLoader.loadCrossFade(this, ivThumb, entity.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));
        // Only the popup header shows the attribute price; the main page price stays the commodity
        // price.
        String priceCash = entity.getPriceCash();
        if (!TextUtils.isEmpty(priceCash)) {
            tvStart.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(priceCash, 2)));
            tvEnd.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(priceCash, 2)));
        }
        modifyEnabledState();
    }

    /**
     * @param mode 1是领取 3现价付款 4积分付款
     */
    private void verificationBeforeParam(int mode) {
        // Box preview never continues to payment.
        if (launchMode == COMMODITY_PREVIEW) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.openLogin(this);
            return;
        }
        // Every attribute must still be selected; otherwise the hint toast is shown.
        List<CommodityEntity.GoodsAttrKeyVosDTO> data = paramsAdapter.getData();
        StringBuilder attributeBuilder = new StringBuilder();
        for (CommodityEntity.GoodsAttrKeyVosDTO item : data) {
            int selectedId = item.getTargetId();
            if (selectedId == 0) {
                //当前还有参数未选择
                toast(R.string.hint_param);
                return;
            }
            if (attributeBuilder.length() > 0) {
                attributeBuilder.append(",");
            }
            attributeBuilder.append(selectedId);
        }
        // The price reply must also have arrived, since commodityAttr feeds the next screen.
        if (commodityAttr == null) {
            toast(R.string.hint_param);
            return;
        }
        String text = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast(R.string.hint_input);
            return;
        }
        int count = Integer.parseInt(text);
        // The quantity must be between 1 and the current stock.
        if (count <= 0 || count > commodityCount) {
            toast(R.string.hint_input);
            return;
        }
        //积分兑换时，可购买的最大数量还受持有积分限制
        int coinCount = commodityCount;
        // For coin exchange the cap is also limited by the coins owned. Example: stock 10, 250
        // coins owned and a price of 100 give maxBuy 2, so the cap is 2. A coin price of 0 skips
        // the division.
        if (mode == 4) {
            int coinPerCommodity = commodityAttr.getPriceFb();
            if (coinPerCommodity != 0) {
                int maxBuy = ownCoinCount / coinPerCommodity;
                coinCount = Math.min(commodityCount, maxBuy);
            }
        }

        // Picking always hands over a quantity of 1.
        if (launchMode == COMMODITY_PICK) {
            count = 1;
        }
        String commodityName = tvProduct.getText().toString().trim();
        // The next screen gets the attributes, name, cap, quantity and mode, and the popup closes
        // behind it.
        Navigator.openProcess(this, commodityAttr, commodityName, coinCount, count, mode);
        layoutParams.setVisibility(View.GONE);
    }

    /**
     * Coin price per unit, from the commodity and then from the selected attributes; zero or less
     * hides exchange.
     */
    private int needCoinCount;

    /**
     * The exchange button needs login, a non-pick mode and a price reply; with no coins it is
     * simply disabled.
     */
    private void modifyEnabledState() {
        if (!UserManager.getInstance().isLogin()) return;
        if (launchMode == COMMODITY_PICK) return;
        if (commodityAttr == null) return;
        if (ownCoinCount <= 0) {
            tvExchange.setEnabled(false);
            return;
        }
        String text = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        int count = Integer.parseInt(text);
        // This local reads the attribute's coin price and hides the field of the same name.
        int needCoinCount = commodityAttr.getPriceFb();

        // Example: 250 coins owned, a price of 100 and a quantity of 3 need 300, so exchange is
        // disabled with the coin-lack label.
        if (ownCoinCount < (needCoinCount * count)) {
            tvExchange.setEnabled(false);
            tvExchange.setText(R.string.text_coin_lack);
        } else {
            tvExchange.setEnabled(true);
            tvExchange.setText(R.string.text_coin_buy);
        }
    }


    /**
     * 加载目标盲盒的信息
     *
     * @param data 包含有普通商品转化成箱子所需的基本信息和目标信息
     */
    @Override
    public void loadTargetBox(CaseEntity data) {
        // Only an on-sale box opens the product screen; otherwise an offline toast is shown.
        boolean isValidBox = data.getIsOnSale() == 1;
        if (isValidBox) {
            BoxEntity entity = new BoxEntity(data.getId(), data.getName(), data.getIcon(), data.getPrice(), data.getLevelList());
            entity.setProductImg(data.getProductImg());
            Navigator.openProduct(PreviewActivity.this, entity);
        } else {
            //关联盲盒已下架
            toast(getString(R.string.text_box_offline));
        }
    }
}

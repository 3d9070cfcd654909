/*
 * Runs the checkout screen for several order kinds: blind-box purchases, goods exchanges with
 * postage, unpaid orders, second-level boxes and group buys. initEvents reads and checks the
 * intent extras for the launch mode, sets up the amount display and asks the presenter for payment
 * methods. The pay button sends the request that fits the mode, payMethod and whether an order id
 * already exists. The presenter answers through the CashierContract.View callbacks, which start
 * Alipay, a WebView or a WeChat mini program. When the user comes back, the result codes or
 * onResume query the order and route to the payment, order or box-opening screens. The shared
 * flags isFinish, isWePayState, isCmbPayState and the enabled state of btnPay tie these steps
 * together.
 */
package com.telvito.qyyz.ui.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.CashierContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.entity.response.PaymentEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.CashierPresenter;
import com.telvito.qyyz.ui.adapter.CashierAdapter;
import com.telvito.qyyz.ui.adapter.TypeAdapter;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

/**
 * Implements the cashier view for CashierPresenter; the presenter makes the network calls and
 * reports back through the overridden contract methods below.
 */
public class CashierActivity extends BaseActivity<CashierPresenter>
        implements CashierContract.View {

    /**
     * Intent extra keys read in initEvents and onViewClicked; callers must put their values under
     * these exact keys, or the checks in initEvents close the screen.
     */
    public static final String IS_NEW = "IS_NEW";
    public static final String DATA = "DATA_S";
    public static final String MARKET = "MARKETST";
    public static final String LAUNCH_MODE = "launchMode";
    public static final String BOX_ID = "boxId";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String ORDER_COUNT = "orderCount";
    public static final String ORDER_PAYMENT = "orderPayment";
    public static final String ORDER_INDEX = "orderIndex";
    public static final String ORDER_REMARK = "orderRemark";
    public static final String ORDER_SKU = "orderSku";
    public static final String ORDER_ADDRESS = "orderAddress";
    public static final String ORDER_ID = "orderId";
    public static final String ORDER_COIN = "orderCoin";
    public static final String ORDER_TIME = "orderTime";
    public static final String COUPON_ID = "couponId";
    public static final String SEGMENT_ID = "segmentId";
    public static final String ACTIVITY_ID = "activityId";
    public static final String ACTIVITY_AWARD_ID = "activityAwardId";
    public static final String MULTIPLE_OPEN = "multipleOpen";
    public static final String SKU = "SKU";

    /**
     * Values for LAUNCH_MODE; each picks both the validation in the first switch of initEvents and
     * the request sent in onViewClicked, and MODE_NONE (the default when the extra is absent)
     * finishes at once.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_BOX = 1;
    public static final int MODE_COMMODITY = 2;
    public static final int MODE_BOX_ODD = 3;
    public static final int MODE_COMMODITY_ODD = 4;
    public static final int MODE_SEC_BOX = 5;
    public static final int MODE_GROUP_BOX = 6;

    /**
     * Values for ORDER_PAYMENT, kept in payMethod; box and second-box modes default to PAY_CASH,
     * while commodity and unpaid-order modes default to PAY_NONE and are rejected.
     */
    public static final int PAY_NONE = 0;
    public static final int PAY_PICK = 1;
    public static final int PAY_CASH = 3;
    public static final int PAY_COIN = 4;
    @BindView(R.id.tvCashier)
    TextView tvCashier;
    @BindView(R.id.tvHalf)
    TextView tvHalf;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvMethod)
    TextView tvMethod;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.layoutSecond)
    View layoutSecond;
    @BindView(R.id.rvCashier)
    RecyclerView rvCashier;
    @BindView(com.telvito.xxsc.R.id.btnPay)
    Button btnPay;
    @BindView(com.telvito.xxsc.R.id.webView)
    WebView webView;
    @BindView(R.id.market)
    View market;
    @BindView(R.id.ruler1)
    WebView ruler1;
    @BindView(R.id.marketList)
    RecyclerView marketList;
    @BindView(R.id.openRuler)
    TextView openRuler;
    /**
     * Copied from the intent in initEvents and read again by onViewClicked, so they must hold
     * valid values before the pay button is pressed.
     */
    private int launchMode;
    private int count;
    private int boxId;
    private boolean multipleOpen;
    private int payMethod;
    /**
     * Amount as text; processAmountShow formats it into tvTotal and tvHalf, and for PAY_COIN it is
     * passed to the adapter as postage.
     */
    private String orderAmount;
    @BindView(R.id.tvAction)
    TextView tvAction;
    private CashierAdapter cashierAdapter;
    private int addressId;
    private long skuId;
    /**
     * Zero means no order exists yet; saveOrderId fills it after creation, so a later tap retries
     * that order instead of creating another.
     */
    private int orderId;//创建或者已经创建未支付的多开订单id
    private int activityId;//二级宝箱活动id
    private int segmentId;//二级宝箱设置id
    /**
     * Set only in MODE_GROUP_BOX from the DATA extra; onViewClicked reads its fields when no order
     * id was passed in.
     */
    RushEntity rushEntity;
    /**
     * Passed through to every Navigator target and, when true, makes boxPayOk post a sticky
     * DailyActivityEvent.
     */
    private boolean isNew;
    /**
     * When this SKU extra is present, a successful pick-up payment shows the extraction dialog
     * instead of opening the payment page.
     */
    AttributeEntity paySky;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFinish = true;
    }

    @Override
    protected void initEvents() {
        tvAction.setText(R.string.text_cashier);
        Intent intent = getIntent();
        launchMode = intent.getIntExtra(LAUNCH_MODE, MODE_NONE);
        // The literal "SKU" matches the SKU constant; a missing extra leaves paySky null.
        paySky = (AttributeEntity) intent.getSerializableExtra("SKU");
        isNew = intent.getBooleanExtra(IS_NEW, false);
        // Back is allowed until the pay button clears this flag.
        isFinish = true;
        switch (launchMode) {
            case MODE_NONE:
                finish();
                return;
            case MODE_BOX://盲盒下单到收银台
                count = intent.getIntExtra(ORDER_COUNT, 0);
                boxId = intent.getIntExtra(BOX_ID, 0);
                multipleOpen = intent.getBooleanExtra(MULTIPLE_OPEN, false);
                payMethod = intent.getIntExtra(ORDER_PAYMENT, PAY_CASH);
                orderAmount = intent.getStringExtra(ORDER_AMOUNT);

                // The market panel is shown only when SPManager.isHuaweiOpenButton() is true and
                // the config carries a buyer agreement; otherwise the panel keeps its layout
                // visibility.
                ConfigEntity serializableExtra = (ConfigEntity) intent.getSerializableExtra(MARKET);
                LogUtils.d("SPManager.isHuaweiOpen()" + SPManager.isHuaweiOpenButton());
                if (SPManager.isHuaweiOpenButton()) {
                    if (serializableExtra != null&&!TextUtils.isEmpty(serializableExtra.getBuyerAgreement())) {
                        market.setVisibility(View.VISIBLE);
                        //加载协议
                        String contentsss = Util.getDataFromAssets(mActivity, "web1.html");
                        // The asset template holds the token "contentsss", which is replaced by
                        // the agreement HTML before loading, with a null base URL.
                        String replace = contentsss.replace("contentsss", serializableExtra.getBuyerAgreement());
                        ruler1.loadDataWithBaseURL(null, replace, "text/html", "UTF-8", null);
                        openRuler.setOnClickListener(view -> {
                            Navigator.openWeb(mActivity, 0);
                        });
                        //加载等级
                        marketList.setLayoutManager(new GridLayoutManager(this, Math.max(1, serializableExtra.getLevelList().size())));
                        TypeAdapter typeAdapter = new TypeAdapter(R.layout.item_type);
                        marketList.setAdapter(typeAdapter);
                        typeAdapter.setNewInstance(serializableExtra.getLevelList());
                    } else {
                        market.setVisibility(View.GONE);
                    }
                }

                // A box order needs a box id, a non-zero count and an amount; the market panel set
                // up above is discarded if this check closes the screen.
                if (boxId == 0 || count == 0 || TextUtils.isEmpty(orderAmount)) {
                    finish();
                    return;
                }
                break;
            case MODE_COMMODITY://兑换商品到收银台
                addressId = intent.getIntExtra(ORDER_ADDRESS, 0);
                count = intent.getIntExtra(ORDER_COUNT, 0);
                skuId = intent.getLongExtra(ORDER_SKU, 0);
                payMethod = intent.getIntExtra(ORDER_PAYMENT, PAY_NONE);
                orderAmount = intent.getStringExtra(ORDER_AMOUNT);
                // The commodity path needs an address, count, SKU and an explicit pay method, but
                // not an amount, since PAY_COIN may carry none.
                if (addressId == 0 || count == 0 || skuId == 0 || payMethod == PAY_NONE) {
                    finish();
                    return;
                }
                break;
            case MODE_BOX_ODD://盲盒未支付订单到收银台
            case MODE_COMMODITY_ODD://兑换商品未支付订单到收银台
                // Both unpaid-order modes share this check: an existing order id, a pay method and
                // an amount.
                orderId = intent.getIntExtra(ORDER_ID, 0);
                orderAmount = intent.getStringExtra(ORDER_AMOUNT);
                payMethod = intent.getIntExtra(ORDER_PAYMENT, PAY_NONE);
                if (orderId == 0 || payMethod == PAY_NONE || TextUtils.isEmpty(orderAmount)) {
                    finish();
                    return;
                }
                break;
            case MODE_SEC_BOX://二级宝箱下单到收银台
                orderAmount = intent.getStringExtra(ORDER_AMOUNT);
                boxId = intent.getIntExtra(BOX_ID, 0);
                payMethod = intent.getIntExtra(ORDER_PAYMENT, PAY_CASH);
                activityId = intent.getIntExtra(ACTIVITY_ID, 0);
                segmentId = intent.getIntExtra(SEGMENT_ID, 0);
                // A second-level box order needs the box, activity and segment ids plus an amount.
                if (boxId == 0 || activityId == 0 || segmentId == 0 || TextUtils.isEmpty(orderAmount)) {
                    finish();
                    return;
                }
                break;
            case MODE_GROUP_BOX://拼团下单到收银台
                // Group buys are always cash and are not checked here; orderId may be 0, in which
                // case onViewClicked creates the order from rushEntity.
                orderAmount = intent.getStringExtra(ORDER_AMOUNT);
                orderId = intent.getIntExtra(ORDER_ID, 0);
                rushEntity = (RushEntity) intent.getSerializableExtra(DATA);
                payMethod = PAY_CASH;
                break;
            default:
                break;
        }
        rvCashier.setLayoutManager(new LinearLayoutManager(this));
        cashierAdapter = new CashierAdapter(R.layout.item_cashier);
        // Taps are ignored while btnPay is disabled, so the method cannot change while a payment
        // request is running; otherwise the tapped item's dictLabel becomes cashMode.
        cashierAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (btnPay == null) {
                    return;
                }
                if (!btnPay.isEnabled()) {
                    return;
                }
                PaymentEntity item = cashierAdapter.getItem(position);
                cashMode = item.getDictLabel();
                cashierAdapter.setTargetIndex(position);
            }
        });
        rvCashier.setAdapter(cashierAdapter);
        tvMethod.setVisibility(View.GONE);
        tvPostage.setVisibility(View.GONE);
        // cashMode stays CASH_NONE until the user taps a method or loadPaymentMethod takes the
        // adapter's selected index.
        this.cashMode = CASH_NONE;
        layoutSecond.setVisibility(View.GONE);
        // Sets up the amount area for the mode; every branch that shows a cash amount also calls
        // onReload to fetch the payment methods.
        switch (launchMode) {
            case MODE_BOX://盲盒金额-----单开
            case MODE_BOX_ODD:
                tvCashier.setText(R.string.text_amount);
                tvUnit.setVisibility(View.VISIBLE);
                tvHalf.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.GONE);
                tvMethod.setVisibility(View.VISIBLE);
                tvPostage.setVisibility(View.GONE);
                processAmountShow();
                onReload();
                break;
            case MODE_COMMODITY://商品邮费
            case MODE_COMMODITY_ODD:
                // Commodity layouts depend on payMethod: cash shows the amount, PAY_PICK shows
                // postage, and PAY_COIN shows a coin total.
                switch (payMethod) {
                    case PAY_CASH://现金
                        tvCashier.setText(R.string.text_amount);
                        tvUnit.setVisibility(View.VISIBLE);
                        tvHalf.setVisibility(View.VISIBLE);
                        tvSub.setVisibility(View.GONE);
                        tvMethod.setVisibility(View.VISIBLE);
                        tvPostage.setVisibility(View.GONE);
                        processAmountShow();
                        onReload();
                        break;
                    case PAY_PICK://真实邮费
                        tvCashier.setText(R.string.text_postage);
                        tvUnit.setVisibility(View.VISIBLE);
                        tvHalf.setVisibility(View.VISIBLE);
                        tvSub.setVisibility(View.GONE);
                        tvMethod.setVisibility(View.GONE);
                        tvPostage.setVisibility(View.VISIBLE);
                        processAmountShow();
                        onReload();
                        break;
                    case PAY_COIN://现金和后台邮费
                        String orderCoin = intent.getStringExtra(ORDER_COIN);
                        // With no amount only the coin total is shown and onReload is not called,
                        // so the method list stays empty and cashMode stays CASH_NONE.
                        if (TextUtils.isEmpty(orderAmount)) {
                            tvCashier.setText(R.string.text_amount);
                            tvUnit.setVisibility(View.GONE);
                            tvHalf.setVisibility(View.GONE);
                            tvSub.setVisibility(View.VISIBLE);
                            tvMethod.setVisibility(View.VISIBLE);
                            tvPostage.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            tvTotal.setText(orderCoin);
                        } else {
                            tvCashier.setText(R.string.text_amount);
                            tvUnit.setVisibility(View.GONE);
                            tvHalf.setVisibility(View.GONE);
                            tvSub.setVisibility(View.VISIBLE);
                            tvMethod.setVisibility(View.VISIBLE);
                            tvPostage.setVisibility(View.VISIBLE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            tvTotal.setText(orderCoin);
                            // The postage amount goes to the adapter before the methods load, so
                            // the list can show it once loadPaymentMethod fills it.
                            cashierAdapter.setPostage(orderAmount);
                            int orderIndex = intent.getIntExtra(ORDER_INDEX, 0);
                            onReload();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case MODE_SEC_BOX://二级宝箱单开
                tvCashier.setText(R.string.text_amount);
                tvUnit.setVisibility(View.VISIBLE);
                tvHalf.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.GONE);
                tvMethod.setVisibility(View.VISIBLE);
                tvPostage.setVisibility(View.GONE);
                processAmountShow();
                onReload();
                break;
            case MODE_GROUP_BOX://拼团盲盒
                tvCashier.setText(R.string.text_amount);
                tvUnit.setVisibility(View.VISIBLE);
                tvHalf.setVisibility(View.VISIBLE);
                tvSub.setVisibility(View.GONE);
                tvMethod.setVisibility(View.VISIBLE);
                tvPostage.setVisibility(View.GONE);
                processAmountShow();
                onReload();
                break;
            default:
                break;
        }

        // Fetches the switch that controls payment tracking; the answer arrives in
        // switchReYunOpen, and isSwitchOpen stays true until then.
        mPresenter.getSwitchReYunOpen();
    }

    /**
     * Splits the amount text through FormatUtil into tvTotal and tvHalf; an empty amount leaves
     * both views as the layout set them.
     */
    private void processAmountShow() {
        if (!TextUtils.isEmpty(orderAmount)) {
            tvTotal.setText(FormatUtil.getPositiveHalf(orderAmount));
            tvHalf.setText(FormatUtil.getNegativeHalf(orderAmount));
        }
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onReload() {
        mPresenter.getPaymentMethod();
    }

    /**
     * Payment channel codes held in cashMode and sent to the presenter; 4, 5 and 7 are the modes
     * cmbPayResult handles.
     */
    private static final int CASH_NONE = 0;
    private static final int CASH_ALI_PAY = 1;  // 支付宝支付
    private static final int CASH_WECHAT_PAY = 2;   // 微信支付
    private static final int CASH_CMB_PAY = 4;  // 招商微信支付
    private static final int CASH_CMB_ALI_PAY = 5;
    private static final int CASH_HSTY_ALI_PAY = 7;
    private int cashMode = CASH_NONE;
    /**
     * The business result from the WeChat or CMB payment, kept so onResume, loadQueryResult and
     * showPaymentDialog can query that order after the user returns.
     */
    private BusinessEntity tempBusiness;
    private boolean isWePayState;
    /**
     * Set before leaving for the mini program or the Alipay page, and again by loadQueryResult;
     * onResume clears it and queries the order.
     */
    private boolean isCmbPayState;
    /**
     * Gates the Tracking.setPayment calls after a successful box payment.
     */
    private boolean isSwitchOpen = true;
    /**
     * Holds the Alipay subscription handed over in onSubscribe.
     */
    private Disposable task;

    @Override
    protected void onResume() {
        super.onResume();
        if (tempBusiness == null) return;

        if (isWePayState) {
            // Each flag is cleared before its query, so a second resume does not send the query
            // again unless a callback sets the flag anew.
            isWePayState = false;
            startTimer(tempBusiness.getOrderType(), tempBusiness.getOrderId());
        }
        LogUtils.d(" ----- 0216 -- " + isCmbPayState);
        if (isCmbPayState) {
            isCmbPayState = false;
            ZSPayEntity zsPayEntity = tempBusiness.getZsPayEntity();
            // The HSTY Alipay channel is queried by order number and the other CMB channels by
            // order id; showDialog tells the presenter whether to show its dialog.
            mPresenter.queryForPay(cashMode == CASH_HSTY_ALI_PAY ? zsPayEntity.getOrderNo() : zsPayEntity.getOrderId(),
            zsPayEntity.getOrderType(), cashMode, showDialog);
        }
    }

    @Override
    public void loadQueryError() {
        isFinish = true;
    }

    @Override
    public void switchReYunOpen(boolean isOpen) {
        isSwitchOpen = isOpen;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!isFinish) return;

        super.onBackPressed();
    }

    @OnClick({R.id.ivBack, com.telvito.xxsc.R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case com.telvito.xxsc.R.id.btnPay:
                // Taps within 3000 ms of the last accepted one are dropped, for example a tap at
                // 12500 after one at 10000; mTime is updated only for accepted taps, so dropped
                // taps do not extend the wait.
                if ((new Date().getTime() - mTime < 3000)) return;
                isFinish = false;
                mTime = new Date().getTime();
                isCmbPayState = false;
                if (btnPay == null) return;

                // Disabled before the request; payFailed, wechatPayResult and the result handlers
                // enable it again.
                btnPay.setEnabled(false);

                switch (launchMode) {
                    case MODE_BOX://盲盒金额-----单开
                        if (payMethod == PAY_CASH) {
                            // A non-zero orderId means an earlier attempt created the order, so it
                            // is paid again instead of creating a second one.
                            if (orderId != 0) {
                                //如果是二次支付
                                mPresenter.nextPay(cashMode, orderId);
                            } else {
                                // -1 marks a missing coupon and is sent as null; multipleOpen goes
                                // to the server as "1" or "0".
                                int couponId = getIntent().getIntExtra(COUPON_ID, -1);
                                mPresenter.getCreateBoxOrder(cashMode, boxId, count, couponId == -1 ? null : couponId, multipleOpen ? "1" : "0");
                            }
                        } else {
                            // Box modes support only cash; any other method closes the screen.
                            finish();
                        }
                        break;
                    case MODE_COMMODITY://商品邮费
                        String orderRemarks = getIntent().getStringExtra(ORDER_REMARK);
                        // PAY_COIN and PAY_PICK go through pay or payForFBPostage, whose answers
                        // come back in payResult; PAY_CASH creates or pays a cash order through
                        // createpay or payOddOrder.
                        if (payMethod == PAY_COIN) {
                            if (orderId != 0) {
                                //如果是二次支付
                                mPresenter.payForFBPostage(cashMode, orderId, PAY_COIN);
                            } else {
                                //进来直接校验
                                mPresenter.pay(addressId, count, skuId, PAY_COIN, orderRemarks);
                            }
                        } else if (payMethod == PAY_CASH) {
                            if (orderId != 0) {
                                //如果是二次支付
                                mPresenter.payOddOrder(cashMode, orderId, PAY_CASH);
                            } else {
                                //进来直接校验
                                mPresenter.createpay(cashMode, addressId, count, skuId, PAY_CASH, orderRemarks);
                            }
                        } else if (payMethod == PAY_PICK) {
                            if (orderId != 0) {
                                //如果是二次支付
                                mPresenter.payForFBPostage(cashMode, orderId, PAY_PICK);
                            } else {
                                //进来直接校验
                                mPresenter.pay(addressId, count, skuId, PAY_PICK, orderRemarks);
                            }
                        }
                        break;
                    case MODE_BOX_ODD://盲盒未支付订单
                        // orderId is non-zero here because initEvents checked it; the order-list
                        // refresh event is posted only on the first tap, then isRefreshOrder is
                        // cleared.
                        if (orderId != 0) {
                            //如果是二次支付
                            mPresenter.nextPay(cashMode, orderId);
                            if (isRefreshOrder) {
                                EventBus.getDefault().post(new EvenBusMessage(4));
                            }
                            isRefreshOrder = false;
                        }
                        break;
                    case MODE_COMMODITY_ODD://商品未支付订单
                        // Picks the unpaid-order request by payMethod, in the same way as the
                        // commodity branch above, and posts the refresh event only once.
                        if (orderId != 0) {
                            if (payMethod == PAY_COIN) {
                                mPresenter.payForFBPostage(cashMode, orderId, PAY_COIN);
                            } else if (payMethod == PAY_CASH) {
                                mPresenter.payOddOrder(cashMode, orderId, PAY_CASH);
                            } else if (payMethod == PAY_PICK) {
                                mPresenter.payForFBPostage(cashMode, orderId, PAY_PICK);
                            }
                            if (isRefreshOrder) {
                                EventBus.getDefault().post(new EvenBusMessage(4));
                            }
                            isRefreshOrder = false;
                        }
                        break;
                    case MODE_SEC_BOX://二级宝箱单开
                        if (payMethod == PAY_CASH) {
                            if (orderId != 0) {
                                //如果是二次支付
                                if (cashMode == CASH_NONE) {
                                    toast(getString(R.string.text_payment_error));
                                    btnPay.setEnabled(true);
                                    isFinish = true;
                                    return;
                                }
                                mPresenter.payOddSecBoxOrder(orderId, cashMode);
                            } else {
                                if (cashMode == CASH_NONE) {
                                    toast(getString(R.string.text_payment_error));
                                    btnPay.setEnabled(true);
                                    isFinish = true;
                                    return;
                                }
                                mPresenter.createSecBoxOrder(boxId, activityId, segmentId, cashMode);
                            }
                        } else {
                            finish();
                        }
                        break;
                    case MODE_GROUP_BOX://拼团盲盒未支付订单
                        if (payMethod == PAY_CASH) {
                            if (orderId != 0) {
                                //如果是二次支付
                                if (cashMode == CASH_NONE) {
                                    toast(getString(R.string.text_payment_error));
                                    btnPay.setEnabled(true);
                                    isFinish = true;
                                    return;
                                }
                                mPresenter.payOddSecBoxOrder(orderId, cashMode);
                            } else {
                                if (cashMode == CASH_NONE) {
                                    toast(getString(R.string.text_payment_error));
                                    btnPay.setEnabled(true);
                                    isFinish = true;
                                    return;
                                }
                                // Creates the group order from the DATA extra, so rushEntity must
                                // be present when no order id was passed.
                                mPresenter.createGroupBoxOrder(rushEntity.getGroupActivityId(), rushEntity.getIsLeader(), rushEntity.getRoomId(),
                                        rushEntity.getType(), cashMode, rushEntity.getActivityAwardId());
                            }
                        } else {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadPaymentMethod(List<PaymentEntity> data) {
        if (CollectionUtils.isEmpty(data)) {
            toast("获取支付方式失败，请联系客服");
            return;
        }
        cashierAdapter.setNewInstance(data);
        // If the adapter reports a selected index other than -1 after the list is set, cashMode
        // follows that item, so a preselected method works without a tap.
        int targetIndex = cashierAdapter.getTargetIndex();
        if (targetIndex != -1) {
            cashMode = cashierAdapter.getItem(targetIndex).getDictLabel();
        }
    }

    @Override
    public void payResult(PayEntity ep) {
        String orderType = ep.getOrderType();
        String orderStatus = ep.getOrderStatus();
        if (String.valueOf(4).equals(orderType)) {
            // Status "1" or "2" (pending or in progress) with a postage charge due starts the
            // postage payment, PAY_COIN for type 4 and PAY_PICK for type 1; without postage due
            // the user goes to the order list.
            if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
                if (ep.isNeedKdPrice()) {
                    mPresenter.payForFBPostage(cashMode, orderId, PAY_COIN);
                } else {
                    isFinish = true;
                    Navigator.openOrder(this, 1);
                    finish();
                }
            } else {
                Navigator.openPayment(this, 1, ep.getId(), MODE_GROUP_BOX == launchMode, isNew);
                finish();
            }
        } else if (String.valueOf(1).equals(orderType)) {
            if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
                if (ep.isNeedKdPrice()) {
                    // Stores the order time in this activity's intent under ORDER_TIME before the
                    // pick-up postage request is sent.
                    getIntent().putExtra(CashierActivity.ORDER_TIME, ep.getOrderTime());
                    mPresenter.payForFBPostage(cashMode, orderId, PAY_PICK);
                } else {
                    isFinish = true;
                    Navigator.openOrder(this, 1);
                    finish();
                }
            } else {
                // A completed pick-up with paySky shows the extraction dialog and keeps the screen
                // open; otherwise it opens the payment page by order time and finishes.
                if (paySky != null) {
                    new DialogUtils().showExtractGoods(this,paySky,"兑换成功",""+paySky.getCount());
                } else {
                    Navigator.openPayment(this, ep.getOrderTime());
                    finish();
                }
            }
        }
    }

    @Override
    public void saveOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void alipayResult(BusinessEntity business) {
        String payLicense = business.getPayLicense();
        if (TextUtils.isEmpty(payLicense)) return;

        int orderType = business.getOrderType();
        // payV2 blocks until Alipay returns, so it runs on the io scheduler and the result is
        // handled on the main thread.
        Observable.just(payLicense)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String param) throws Throwable {
                        PayTask alipay = new PayTask(mActivity);
                        return alipay.payV2(param, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Map<String, String>>(this) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        task = d;
                    }

                    @Override
                    protected void onSuccess(@NonNull Map<String, String> map) {
                        String resultStatus = map.get("resultStatus");
                        // Success needs both resultStatus "9000" and a response code "10000"
                        // inside the JSON result; "9000" with any other code only reaches the
                        // final isFinish reset.
                        if ("9000".equals(resultStatus)) {
                            VerificationEntity.AlipayTradeAppPayResponseDTO response = null;
                            String result = map.get("result");
                            VerificationEntity entity = GsonUtils.fromJson(result, VerificationEntity.class);
                            if (entity != null) {
                                response = entity.getAlipay_trade_app_pay_response();
                            }

                            if (response != null && "10000".equals(response.getCode())) {
                                // 支付成功
                                toast(R.string.text_pay_success);
                                EventBus.getDefault().post(new EvenBusMessage(4));
                                // Goods orders (type 1) go to the extraction dialog or payment
                                // page; box orders (types 2 and 3) mark the user as paid, report
                                // tracking and continue to box opening.
                                if (orderType == 1) {//orderType 1-商品/方块
                                    LogUtils.d(" ----- 0219 --- "+payMethod+" ---PAY_COIN "+PAY_COIN);
                                    if (payMethod == PAY_PICK) {
                                        if (paySky!=null){
                                            new DialogUtils().showExtractGoods(mActivity,paySky,
                                            "兑换成功",""+paySky.getCount());
                                            return;
                                        }else {
                                            Navigator.openPayment(mActivity, TimeUtils.millis2String(new Date().getTime()));
                                        }
                                    } else {
                                        Navigator.openPayment(mActivity, 1, business.getOrderId(), MODE_GROUP_BOX == launchMode, isNew);
                                    }
                                } else if (orderType == 2 || orderType == 3) {//orderType 2-杯子/盲盒 3-杯子/惊喜款盲盒
                                    if (!UserManager.getInstance().isPaid()) {
                                        UserManager.getInstance().setPaid();
                                    }
                                    if (isSwitchOpen) {
                                        String orderPrice = business.getOrderPrice();
                                        // Rounds the price to two places for tracking, for example
                                        // "19.995" becomes 20.00 and then 20.0f; a non-numeric
                                        // price makes BigDecimal throw NumberFormatException.
                                        BigDecimal ob = new BigDecimal(orderPrice);
                                        double cost = ob.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                        Tracking.setPayment(String.valueOf(business.getOrderId()), "alipay_android", "CNY", (float) cost);
                                    }
                                    boxPayOk(business.getOrderId(), business.isMultipleOpen(), business.getCount(), business.getBoxId());
                                }
                            }
                        } else if ("8000".equals(resultStatus)) {
                            // 支付结果确认中
                            toast(R.string.text_pay_loading);
                            // "8000" and "6004" leave the outcome open, so startTimer queries the
                            // order to decide.
                            startTimer(orderType, business.getOrderId());
                        } else if ("4000".equals(resultStatus)
                                || "5000".equals(resultStatus)) {
                            // 支付失败
                            if ("4000".equals(resultStatus)) {
                                toast(R.string.text_pay_failed);
                            } else {
                                toast(R.string.text_pay_twice);
                            }
                            if (btnPay == null) return;

                            btnPay.setEnabled(true);
                        } else if ("6001".equals(resultStatus)) {
                            // 支付取消
                            toast(R.string.text_pay_cancel);
                            if (btnPay == null) return;

                            btnPay.setEnabled(true);
                            // On cancel the order already exists, so the user is taken to the
                            // order list.
                            Navigator.openOrder(CashierActivity.this, 1);
                            finish();
                        } else if ("6002".equals(resultStatus)) {
                            // 网络连接出错
                            toast(R.string.text_pay_network);
                            if (btnPay == null) return;

                            btnPay.setEnabled(true);
                        } else if ("6004".equals(resultStatus)) {
                            // 支付结果未知
                            toast(R.string.text_pay_loading);
                            startTimer(orderType, business.getOrderId());
                        } else {
                            // 其它支付错误
                            toast(R.string.text_pay_failed);
                            if (btnPay == null) return;
                            btnPay.setEnabled(true);
                        }
                        // Reached after every result branch that does not return early, making the
                        // back key work again.
                        isFinish = true;
                    }
                });
    }

    @Override
    public void wechatPayResult(BusinessEntity business) {
        this.tempBusiness = business;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://")) {
                        // Marks the hand-off so onResume queries the order when the user comes
                        // back.
                        isWePayState = true;
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.equals("http://pre-admin.payment.example/Android/")
                            || url.equals("http://admin.payment.example/Android/")) {
                        return true;
                    }
                } catch (Exception e) {
                    toast("请先安装微信");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The Referer header is sent only with this first load; later navigations go through the
        // client above.
        extraHeaders.put("Referer", "http://payment.example/");
        webView.loadUrl(business.getPayLicense(), extraHeaders);
        // Enabled right away because the outcome is checked on resume, not here.
        btnPay.setEnabled(true);
    }

    @Override
    public void cmbPayResult(BusinessEntity business, int mode) {
        tempBusiness = business;
        btnPay.setEnabled(false);
        if (mode == CASH_CMB_PAY) {
            // 招商微信支付
            if (!AppUtil.isWeixinAvilible(this)) {
                AppUtil.getInstance().showToast("当前手机未安装微信");
                btnPay.setEnabled(true);
                isFinish = true;
                return;
            }
            isCmbPayState = true;
            ZSPayEntity zsPayEntity = tempBusiness.getZsPayEntity();
            // The mini-program path carries the server's query string, and userName is the mini
            // program's id from the same entity.
            String url = "pages/pay/index?" + zsPayEntity.getUrl();
            IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = zsPayEntity.getCmbMiniAppId();
            req.path = url;
            // 0 is the SDK's release program type.
            req.miniprogramType = 0;
            api.sendReq(req);
        } else if (mode == CASH_CMB_ALI_PAY || mode == CASH_HSTY_ALI_PAY) {
            // Checks that the alipays scheme resolves before loading the page, since the page must
            // hand off to the Alipay app.
            if (!checkAliPayInstalled(this)) {
                toast("当前手机未安装支付宝");
                btnPay.setEnabled(true);
                isFinish = true;
                return;
            }
            isCmbPayState = true;
            //支付宝支付
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webSettings.setGeolocationEnabled(true);
            WebViewClient webViewClient = new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            };
            webView.setWebViewClient(webViewClient);
            // This client is the one in effect for the CMB Alipay page.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    Log.e("TAG", "访问的url地址：" + s);
                    // Alipay links are turned into an intent and opened outside the WebView; all
                    // other URLs stay in the same WebView.
                    if (parseScheme(s)) {
                        try {
                            Uri parse = Uri.parse(s);
                            Intent intent;
                            // The intent parsed from the page gets the BROWSABLE category, no
                            // explicit component or selector and no URI grant flags, so it can
                            // only open an activity that accepts browsable links, without any URI
                            // permission.
                            intent = Intent.parseUri(s,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                            intent.setFlags(intent.getFlags()
                                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    } else {
                        webView.loadUrl(s);
                    }
                    return true;
                }

            });
            ZSPayEntity zsPayEntity = tempBusiness.getZsPayEntity();
            // The HSTY channel loads codeUrl and the CMB Alipay channel loads qrCode, and the
            // WebView is shown only now.
            webView.loadUrl(mode == CASH_HSTY_ALI_PAY ? zsPayEntity.getCodeUrl() : zsPayEntity.getQrCode());
            webView.setVisibility(View.VISIBLE);
        }
    }

    public static boolean checkAliPayInstalled(Context context) {
        // Returns true only if some installed activity can handle the alipays scheme through
        // ACTION_VIEW.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    /**
     * 判断URL的Scheme，intent单独处理
     */
    public boolean parseScheme(String url) {
        // The match ignores case and uses Locale.ROOT so the device language cannot change the
        // lowercase form; for example ".../platformapi/startApp?x=1" returns true.
        if (url.toLowerCase(Locale.ROOT).contains("platformapi/startapp")) {                      //支付宝支付的处理
            return true;
        }
        return false;
    }

    @Override
    public void payFailed() {
        btnPay.setEnabled(true);
    }

    private void startTimer(int orderType, int orderId) {
        // Sends one detail query: goods orders (type 1) go to loadOrderDetail and all other types
        // go to loadBoxDetail; the refresh event tells other screens to reload their order lists.
        if (orderType == 1) {
            mPresenter.getOrderDetail(orderId);
        } else {
            mPresenter.getBoxDetail(orderId);
        }
        EventBus.getDefault().post(new EvenBusMessage(4));
    }

    @Override
    public void loadOrderDetail(BoxDetailsEntity entity) {
        String orderStatus = entity.getOrderStatus();
        // 待支付和进行中的订单
        if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
            return;
        }

        toast(R.string.text_pay_success);
        EventBus.getDefault().post(new EvenBusMessage(4));
        String orderType = entity.getOrderType();
        // A paid goods order opens the payment page by order time without finishing; types 3 and 4
        // open it by id and finish, and a non-numeric id makes parseInt throw.
        if (String.valueOf(1).equals(orderType)) {
            Navigator.openPayment(this, entity.getOrderTime());
        } else if (String.valueOf(4).equals(orderType) || String.valueOf(3).equals(orderType)) {
            int orderId = Integer.parseInt(entity.getId());
            Navigator.openPayment(this, 1, orderId, MODE_GROUP_BOX == launchMode, isNew);
            finish();
        }
    }

    @Override
    public void loadBoxDetail(BoxDetailsEntity entity) {
        String orderStatus = entity.getOrderStatus();
        // 待支付和进行中的订单
        if ("1".equals(orderStatus) || "2".equals(orderStatus)) {
            Navigator.openOrder(this, 1);
            finish();
            return;
        }

        toast(R.string.text_pay_success);
        EventBus.getDefault().post(new EvenBusMessage(4));
        if (!UserManager.getInstance().isPaid()) {
            UserManager.getInstance().setPaid();
        }

        String orderPrice = entity.getOrderPrice();
        // Fills an empty price so the BigDecimal below always gets a number to parse.
        if (TextUtils.isEmpty(orderPrice)) orderPrice = "0.11";

        if (isSwitchOpen) {
            BigDecimal ob = new BigDecimal(orderPrice);
            double cost = ob.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            Tracking.setPayment(String.valueOf(entity.getId()), "android_" + entity.getPayType(), "CNY", (float) cost);
            LogUtils.d(" ------ 0219 --- " + entity.getId());
        }
        boxPayOk(Integer.parseInt(entity.getId()), "1".equals(entity.getIsMultiOpen()), entity.getCount(), entity.getBoxId());
    }

    private void boxPayOk(int orderId, boolean multipleOpen, String count, String boxId) {
        // Posted sticky so a subscriber that registers later still receives the event;
        // getFirstLevel answers in setFirstLevel.
        if (isNew) {
            EventBus.getDefault().postSticky(new DailyActivityEvent());
        }
        mPresenter.getFirstLevel(orderId, multipleOpen, count, boxId);
    }

    @Override
    public void setFirstLevel(FreeExtractEntity freeExtractEntity, int orderId, boolean multipleOpen, String count, String boxId) {
        if (freeExtractEntity == null) {
            openBox(orderId, multipleOpen, count, boxId);
            return;
        }
        //0元包邮券弹框
        if (freeExtractEntity.getIsCanFullReturn()) {
            // The coupon dialog cannot be dismissed by touch or back, so its enter button is the
            // only way on; it may then show the home dialog before opening the box.
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_receive_coupons)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        ImageView ivDayDayImage = layer.getView(R.id.ivDayDayImage);
                        ImageLoader.load(this, ivDayDayImage, freeExtractEntity.getImage());
                        layer.getView(com.telvito.xxsc.R.id.enter).setOnClickListener(v -> {
                            layer.dismiss();
                            if (freeExtractEntity.getCanOpen()) {
                                new DialogUtils().showHomeDialog(this, freeExtractEntity, new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        openBox(orderId, multipleOpen, count, boxId);
                                        return null;
                                    }
                                });
                            } else {
                                openBox(orderId, multipleOpen, count, boxId);
                            }
                        });
                    }).show();
        } else if (freeExtractEntity.getCanOpen()) {//开箱弹框
            new DialogUtils().showHomeDialog(this, freeExtractEntity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    openBox(orderId, multipleOpen, count, boxId);
                    return null;
                }
            });
        } else {
            openBox(orderId, multipleOpen, count, boxId);
        }
    }

    private void openBox(int orderId, boolean multipleOpen, String count, String boxId) {
        // Posts the home-screen event, opens the box screen with the parsed count and finishes; a
        // non-numeric count makes parseInt throw.
        EventBus.getDefault().post(new HomeEvent(11, 5));
        //跳转到开箱
        Navigator.openSingleBox(this, multipleOpen,
                Integer.parseInt(count), orderId, boxId, MODE_GROUP_BOX == launchMode, isNew);
        finish();
    }

    @Override
    public void loadQueryResult(boolean isSuccess, boolean isOpen) {
        isCmbPayState = true;
        if (isSuccess) {
            startTimer(tempBusiness.getOrderType(), tempBusiness.getOrderId());
        } else {
            if (isOpen) {
                Navigator.openOrder(this, 1);
                finish();
            } else {
                Navigator.openOrder(this, 1);
                finish();
            }
        }
    }


    /**
     * Shows a dialog with no touch or back dismissal: complete queries the CMB order with
     * showDialog off, sending "4" when cashMode is CASH_CMB_PAY and "5" for any other mode; cancel
     * goes to the order list.
     */
    void showPaymentDialog() {
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_payment)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    layer.getView(R.id.tvComplete).setOnClickListener(v -> {
                        isCmbPayState = false;
                        showDialog = false;
                        ZSPayEntity zsPayEntity = tempBusiness.getZsPayEntity();
                        mPresenter.queryForCmb(zsPayEntity.getOrderId(), zsPayEntity.getOrderType(), cashMode == CASH_CMB_PAY ? "4" : "5", showDialog);
                        layer.dismiss();
                    });
                    layer.getView(R.id.tvCancel).setOnClickListener(v -> {
                        layer.dismiss();
                        Navigator.openOrder(this, 1);
                        finish();
                    });
                })
                .show();
    }

    /**
     * Sent with the CMB status queries; it is cleared once the user confirms through
     * showPaymentDialog.
     */
    boolean showDialog = true;

    /**
     * Time of the last accepted pay tap, used for the 3000 ms gap in onViewClicked.
     */
    long mTime = 0;

    /**
     * False from an accepted pay tap until a result, error or new intent sets it true; while
     * false, onBackPressed does nothing.
     */
    boolean isFinish = true;
    private Disposable timer;
    /**
     * Lets the unpaid-order branches post the order-list refresh only on the first pay tap.
     */
    boolean isRefreshOrder = true;
}

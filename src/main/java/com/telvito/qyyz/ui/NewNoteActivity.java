package com.telvito.qyyz.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.NewNoteContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.entity.BoxDetailsEntity;
import com.telvito.qyyz.entity.BusinessEntity;
import com.telvito.qyyz.entity.CouponEntity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.NoteEntity;
import com.telvito.qyyz.entity.NotePostEntity;
import com.telvito.qyyz.entity.OpenBoxShowGoods;
import com.telvito.qyyz.entity.VerificationEntity;
import com.telvito.qyyz.entity.ZSPayEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.NewNotePresenter;
import com.telvito.qyyz.ui.adapter.NoteListAdapter;
import com.telvito.qyyz.ui.setting.SelectorCouponActivity;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

/**
 * 抽盒确认: the order confirmation page of a box purchase (plain box, seckill, group and link box).
 * It shows what the server's confirm call returns (box, level odds, goods, coupon and card row,
 * pay methods, buyer rules), lets the user pick a coupon and a pay method, then has the presenter
 * create the order and start the payment. A paid order opens the box (or the cash-back page).
 */
public class NewNoteActivity extends BaseActivity<NewNotePresenter> implements NewNoteContract.View {

    /**
     * Extras put by Navigator.openNewNote / openSec.
     */
    public static final String POST_DATA = "POST_DATA";
    /**
     * Optional extra; null for a plain box order.
     */
    public static final String SEC_BOX_DATA = "secBoxData";

    /**
     * Request code of the coupon picker (Navigator.openSelectCoupon uses it as is).
     */
    public static final int REQUEST_COUPON = 101;

    /**
     * No pay method chosen; pay() refuses to go on while payMethod holds it.
     */
    private static final int CASH_NONE = 0;
    private static final int CASH_CMB_PAY = NotePostEntity.CASH_CMB_PAY;
    private static final int CASH_CMB_ALI_PAY = NotePostEntity.CASH_CMB_ALI_PAY;
    private static final int CASH_HSTY_ALI_PAY = NotePostEntity.CASH_HSTY_ALI_PAY;

    private RecyclerView rvNote;
    private TextView tvTotal;
    private TextView btnPay;
    private WebView webView;
    private NoteListAdapter noteAdapter;

    /**
     * The request of this page; getData may switch its type to the link box order (10).
     */
    private NotePostEntity postData;
    /**
     * Seckill or group data when opened through openSec, else null.
     */
    private RushEntity secBoxData;
    /**
     * Head section of the last confirm answer; null until the page has loaded.
     */
    private NoteEntity head;
    /**
     * Set from the server's default in setData and changed by a pick in the pay list; onResume
     * also reads it to pick the order number to query.
     */
    private int payMethod = CASH_NONE;

    private BusinessEntity tempBusiness;
    /**
     * Set just before leaving for WeChat or the CMB/HSTY pay; onResume clears it and queries once.
     */
    private boolean isWePayState;
    private boolean isCmbPayState;
    /**
     * Cash-back flag and price of the paid order, used when the box is opened.
     */
    private String paidCashBack;
    private String paidPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_note;
    }

    @Override
    public String getTitles() {
        return "确认订单";
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        postData = (NotePostEntity) getIntent().getSerializableExtra(POST_DATA);
        secBoxData = (RushEntity) getIntent().getSerializableExtra(SEC_BOX_DATA);
        // Without request data there is nothing to confirm; the early return also leaves the views
        // unset.
        if (postData == null) {
            finish();
            return;
        }
        rvNote = findViewById(R.id.rvNote);
        tvTotal = findViewById(R.id.tvTotal);
        btnPay = findViewById(R.id.btnPay);
        webView = findViewById(R.id.webView);
        rvNote.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes a Kotlin function, so the lambda has to return Unit.
        noteAdapter = new NoteListAdapter((type, item) -> {
            onNoteClick(type, item);
            return Unit.INSTANCE;
        });
        rvNote.setAdapter(noteAdapter);
        // Until the confirm answer arrives the price is the one the caller knew (seckill/group).
        if (secBoxData != null && !TextUtils.isEmpty(secBoxData.getSeckillPrice())) {
            tvTotal.setText(getString(R.string.text_rmb, secBoxData.getSeckillPrice()));
        }
        mPresenter.getData(postData);
    }

    @Override
    public void onReload() {
        mPresenter.getData(postData);
    }

    /**
     * Type 1: the coupon row asks for the coupon choice. Type 2: another pay method was picked.
     */
    private void onNoteClick(int type, NoteEntity item) {
        if (type == 1) {
            // A missing or non-numeric box id goes as -1, a bad count as 1.
            Navigator.openSelectCoupon(this, toInt(postData.getBoxId(), -1), toInt(postData.getCount(), 1), REQUEST_COUPON);
        } else if (type == 2 && item.getPayData() != null) {
            // The dictLabel of the pay entry is the pay method code used for the order.
            payMethod = item.getPayData().getDictLabel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps the current coupon and prices.
        if (requestCode != REQUEST_COUPON || resultCode != RESULT_OK || data == null) {
            return;
        }
        CouponEntity coupon = (CouponEntity) data.getSerializableExtra(SelectorCouponActivity.Companion.getITEM_DATA());
        if (coupon == null) {
            return;
        }
        // The confirm call is asked again with the chosen coupon, so prices and the coupon row
        // come from the server.
        postData.setCouponId(String.valueOf(coupon.getId()));
        mPresenter.getData(postData);
    }

    @Override
    public void onClicks(View v) {
        if (v.getId() == R.id.btnPay) {
            pay();
        }
    }

    /**
     * Creates the order with the chosen pay method; the link box order is checked first.
     */
    private void pay() {
        // Before the first confirm answer arrives there is nothing to pay, so the click is
        // ignored.
        if (head == null) {
            return;
        }
        if (payMethod == CASH_NONE) {
            toast(getString(R.string.text_payment_error));
            return;
        }
        postData.setPayMethod(payMethod);
        // Cleared so a flag left from an earlier attempt cannot start a status query on the next
        // resume.
        isCmbPayState = false;
        isWePayState = false;
        // The link box path does not disable the button; only a direct order creation does.
        if (postData.getType() == NotePostEntity.TYPE_LINK_BOX) {
            mPresenter.getCheckLinkBox(postData);
        } else {
            // Blocks a second order while one is being created; payFailed and the pay failure
            // branches enable it again.
            btnPay.setEnabled(false);
            mPresenter.createOrder(postData);
        }
    }

    @Override
    public void setData(ArrayList<NoteEntity> infos, boolean isLoadMore, int pager, NoteEntity box) {
        // Here pager carries the default pay method and box the head section.
        onData();
        dismiss();
        head = box;
        // The pay list marks the server's default method; 0 when there is none.
        payMethod = pager;
        noteAdapter.setNewInstance(infos);
        showTotal();
    }

    /**
     * The payable amount: the server's discounted price when given, else unit price x count.
     */
    private void showTotal() {
        // BigDecimal keeps the product exact: price "19.9" and count "3" give "59.7", then rounded
        // to 2 places for display. A non-numeric price or count shows the bare price.
        String amount = head.getDiscountPrice();
        if (TextUtils.isEmpty(amount) && !TextUtils.isEmpty(head.getPrice())) {
            try {
                amount = new BigDecimal(head.getPrice()).multiply(new BigDecimal(postData.getCount())).toString();
            } catch (NumberFormatException e) {
                amount = head.getPrice();
            }
        }
        if (!TextUtils.isEmpty(amount)) {
            tvTotal.setText(getString(R.string.text_rmb, FormatUtil.getStringByRound(amount, 2)));
        }
    }

    @Override
    public void onErrors() {
        onError();
    }

    @Override
    public void loadQueryError() {
        // The payment state is unknown: the order list shows what the server holds.
        Navigator.openOrder(this, 1);
        finish();
    }

    @Override
    public void payFailed() {
        btnPay.setEnabled(true);
    }

    /**
     * The link box order cannot be placed now (an unfinished one exists): go to the orders.
     */
    @Override
    public void starOrderActivity() {
        Navigator.openOrder(this, 1);
        finish();
    }

    @Override
    public void setOpenGoodsList(OpenBoxShowGoods result) {
        // This page does not ask for the open-box goods list.
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No payment was started from this page, so there is no order to ask about.
        if (tempBusiness == null) {
            return;
        }
        // Back from WeChat (H5 pay) or from the CMB/HSTY pay: ask the server how the order stands.
        if (isWePayState) {
            isWePayState = false;
            startTimer(tempBusiness.getOrderId());
        }
        if (isCmbPayState) {
            isCmbPayState = false;
            ZSPayEntity zsPayEntity = tempBusiness.getZsPayEntity();
            if (zsPayEntity != null) {
                // HSTY orders are queried by order number, the CMB ones by order id.
                mPresenter.queryForPay(payMethod == CASH_HSTY_ALI_PAY ? zsPayEntity.getOrderNo() : zsPayEntity.getOrderId(),
                        zsPayEntity.getOrderType(), payMethod, true);
            }
        }
    }

    @Override
    public void alipayResult(BusinessEntity business) {
        String payLicense = business.getPayLicense();
        // No pay string means no payment can start; the user may try again.
        if (TextUtils.isEmpty(payLicense)) {
            btnPay.setEnabled(true);
            return;
        }
        tempBusiness = business;
        // PayTask.payV2 blocks until the Alipay app returns, so it runs on the io thread; the
        // result comes back on the main thread and is bound to this page's life.
        Observable.just(payLicense)
                .subscribeOn(Schedulers.io())
                .map(param -> new PayTask(mActivity).payV2(param, true))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Map<String, String>>bindToLife())
                .subscribe(new DefaultObserver<Map<String, String>>(this) {
                    @Override
                    protected void onSuccess(@NonNull Map<String, String> map) {
                        handleAlipayResult(business, map);
                    }
                });
    }

    private void handleAlipayResult(BusinessEntity business, Map<String, String> map) {
        String resultStatus = map.get("resultStatus");
        // Only status 9000 together with response code 10000 counts as paid here; other 9000
        // answers go through the order check.
        if ("9000".equals(resultStatus)) {
            VerificationEntity.AlipayTradeAppPayResponseDTO response = null;
            VerificationEntity entity = GsonUtils.fromJson(map.get("result"), VerificationEntity.class);
            if (entity != null) {
                response = entity.getAlipay_trade_app_pay_response();
            }
            if (response != null && "10000".equals(response.getCode())) {
                // 支付成功
                toast(R.string.text_pay_success);
                EventBus.getDefault().post(new EvenBusMessage(4));
                if (!UserManager.getInstance().isPaid()) {
                    UserManager.getInstance().setPaid();
                }
                // The cash-back flag comes from the page head; it is null if the page never
                // loaded.
                boxPayOk(business.getOrderId(), business.isMultipleOpen(), business.getCount(), business.getBoxId(),
                        head != null ? head.getIsCashBackOrder() : null, business.getOrderPrice());
            } else {
                // Paid but not verified here: the order detail decides.
                startTimer(business.getOrderId());
            }
        } else if ("8000".equals(resultStatus) || "6004".equals(resultStatus)) {
            // 支付结果确认中 / 支付结果未知
            toast(R.string.text_pay_loading);
            startTimer(business.getOrderId());
        } else if ("4000".equals(resultStatus)) {
            toast(R.string.text_pay_failed);
            btnPay.setEnabled(true);
        } else if ("5000".equals(resultStatus)) {
            toast(R.string.text_pay_twice);
            btnPay.setEnabled(true);
        } else if ("6001".equals(resultStatus)) {
            // 支付取消: the order stays unpaid in the order list.
            toast(R.string.text_pay_cancel);
            Navigator.openOrder(this, 1);
            finish();
        } else if ("6002".equals(resultStatus)) {
            toast(R.string.text_pay_network);
            btnPay.setEnabled(true);
        } else {
            toast(R.string.text_pay_failed);
            btnPay.setEnabled(true);
        }
    }

    /**
     * WeChat H5 pay: the pay page redirects to a weixin:// link that starts WeChat; the result is
     * asked for when this screen resumes.
     */
    @Override
    public void wechatPayResult(BusinessEntity business) {
        tempBusiness = business;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://")) {
                        isWePayState = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // Starting fails when no app takes the link; the page then stays in the
                    // WebView.
                    toast("请先安装微信");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "http://payment.example/");
        webView.loadUrl(business.getPayLicense(), extraHeaders);
        // The result comes on resume, not from here, so the button is enabled again right away.
        btnPay.setEnabled(true);
    }

    /**
     * CMB WeChat (4) opens the CMB mini program; CMB Alipay (5) and HSTY Alipay (7) show the pay
     * page whose link starts Alipay. The result is asked for when this screen resumes.
     */
    @Override
    public void cmbPayResult(BusinessEntity business, int type) {
        tempBusiness = business;
        ZSPayEntity zsPayEntity = business.getZsPayEntity();
        if (zsPayEntity == null) {
            btnPay.setEnabled(true);
            return;
        }
        if (type == CASH_CMB_PAY) {
            if (!AppUtil.isWeixinAvilible(this)) {
                AppUtil.getInstance().showToast("当前手机未安装微信");
                btnPay.setEnabled(true);
                return;
            }
            // Set before sendReq so the return from WeChat triggers the status query.
            isCmbPayState = true;
            IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = zsPayEntity.getCmbMiniAppId();
            // The server's query string is appended as is to the mini program path.
            req.path = "pages/pay/index?" + zsPayEntity.getUrl();
            req.miniprogramType = 0;
            api.sendReq(req);
        } else if (type == CASH_CMB_ALI_PAY || type == CASH_HSTY_ALI_PAY) {
            if (!checkAliPayInstalled(this)) {
                toast("当前手机未安装支付宝");
                btnPay.setEnabled(true);
                return;
            }
            isCmbPayState = true;
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links that start Alipay leave as an intent, all others load in this WebView;
                    // returning true keeps the WebView from handling any of them itself.
                    if (url.toLowerCase(Locale.ROOT).contains("platformapi/startapp")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // The parsed intent is limited to browsable activities, and the
                            // component and selector named in the link are dropped.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception ignored) {
                        }
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            // HSTY pays through codeUrl, CMB Alipay through qrCode.
            webView.loadUrl(type == CASH_HSTY_ALI_PAY ? zsPayEntity.getCodeUrl() : zsPayEntity.getQrCode());
            webView.setVisibility(View.VISIBLE);
        } else {
            // Any other method has nothing to start here.
            btnPay.setEnabled(true);
        }
    }

    private static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void loadQueryResult(boolean isFirst, boolean isOpen) {
        // Requires tempBusiness, which is set by every pay path before a query can run.
        if (isFirst) {
            startTimer(tempBusiness.getOrderId());
        } else {
            // Not paid (yet): the order waits in the order list.
            Navigator.openOrder(this, 1);
            finish();
        }
    }

    /**
     * Asks for the order detail; loadBoxDetail decides whether it is paid.
     */
    private void startTimer(int orderId) {
        EventBus.getDefault().post(new EvenBusMessage(4));
        mPresenter.getBoxDetail(String.valueOf(orderId));
    }

    @Override
    public void loadBoxDetail(BoxDetailsEntity detail) {
        if (detail == null) {
            return;
        }
        String orderStatus = detail.getOrderStatus();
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
        // The order detail's cash-back flag wins; the head's flag is the fallback.
        String cashBack = !TextUtils.isEmpty(detail.getIsCashBackOrder()) ? detail.getIsCashBackOrder()
                : (head != null ? head.getIsCashBackOrder() : null);
        // A missing or bad detail id falls back to the started order's id, then to 0.
        boxPayOk(toInt(detail.getId(), tempBusiness != null ? tempBusiness.getOrderId() : 0),
                "1".equals(detail.getIsMultiOpen()), detail.getCount(), detail.getBoxId(), cashBack, detail.getOrderPrice());
    }

    /**
     * Cash-back flag and price are kept for openBox; the answer to getFirstLevel continues in
     * setFirstLevel.
     */
    private void boxPayOk(int orderId, boolean multipleOpen, String count, String boxId, String cashBack, String price) {
        paidCashBack = cashBack;
        paidPrice = price;
        mPresenter.getFirstLevel(orderId, multipleOpen, count, boxId, false);
    }

    /**
     * Arguments as NewNotePresenter.getFirstLevel passes them: order id, multi open, count, box id.
     * A full-return notice and the level notice come first when the server asks for them.
     */
    @Override
    public void setFirstLevel(FreeExtractEntity result, int position, boolean isPost, String orderId, String cost) {
        // The parameter names do not match what they carry: position is the order id, isPost the
        // multi-open flag, orderId the count and cost the box id.
        final int id = position;
        final boolean multipleOpen = isPost;
        final String count = orderId;
        final String boxId = cost;
        if (result == null) {
            openBox(id, multipleOpen, count, boxId);
            return;
        }
        // The full-return dialog cannot be closed by touching outside or the back key, so the box
        // opens only after enter; the level dialog may follow.
        if (result.getIsCanFullReturn()) {
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_receive_coupons)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        ImageView ivDayDayImage = layer.getView(R.id.ivDayDayImage);
                        ImageLoader.load(this, ivDayDayImage, result.getImage());
                        layer.getView(R.id.enter).setOnClickListener(v -> {
                            layer.dismiss();
                            if (result.getCanOpen()) {
                                new DialogUtils().showHomeDialog(this, result, () -> {
                                    openBox(id, multipleOpen, count, boxId);
                                    return null;
                                });
                            } else {
                                openBox(id, multipleOpen, count, boxId);
                            }
                        });
                    }).show();
        } else if (result.getCanOpen()) {
            new DialogUtils().showHomeDialog(this, result, () -> {
                openBox(id, multipleOpen, count, boxId);
                return null;
            });
        } else {
            openBox(id, multipleOpen, count, boxId);
        }
    }

    /**
     * A cash-back order goes to the cash-back page, any other paid order straight to opening the
     * box. Group orders (type 3/4) open as group boxes.
     */
    private void openBox(int orderId, boolean multipleOpen, String count, String boxId) {
        // Only the two group types open as group boxes.
        boolean isGroup = postData.getType() == NotePostEntity.TYPE_PK_BOX || postData.getType() == NotePostEntity.TYPE_JT_BOX;
        // Only "1" means cash-back; null or any other value opens the box directly.
        if ("1".equals(paidCashBack)) {
            Navigator.openNewPayment(this, new CxmOpenBoxData(boxId, orderId, toInt(count, 1), false, multipleOpen, isGroup, paidPrice));
            UserManager.getInstance().setPaid();
            EventBus.getDefault().post(new HomeEvent(11, 5));
        } else {
            EventBus.getDefault().post(new HomeEvent(11, 5));
            Navigator.openSingleBox(this, multipleOpen, toInt(count, 1), orderId, boxId, isGroup, false);
        }
        // Both paths leave this page, so it cannot be paid again by going back.
        finish();
    }

    /**
     * Null, empty or non-numeric text gives def; spaces are trimmed first, so " 3 " gives 3.
     */
    private static int toInt(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

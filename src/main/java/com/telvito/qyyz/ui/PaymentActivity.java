/*
 * Shows the result page after a purchase, a pick or a sale, choosing texts and visible actions
 * from the int passed under SOURCE_STATE. initEvents reads the intent once into sourceState and
 * isNew, adjusts the views, posts events and asks the presenter for data. setFirstLevel and
 * setDayDayImage are the view callbacks that turn that data into dialogs. The click handlers and
 * the back key read the same intent extras again to route onward to orders, group-booking info,
 * stock, main or a box, and most of them close the page afterwards.
 */
package com.telvito.qyyz.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.PaymentContract;
import com.telvito.qyyz.entity.EvenBusMessage;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.event.DailyActivityEvent;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.presenter.PaymentPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

/**
 * 支付成功页
 */
public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View {

    /**
     * 订单编号
     */
    public static final String ORDER_ID = "orderId";

    /**
     * String extra that is parsed to an int when ivOpen is clicked, so it must hold a plain number
     * such as "3".
     */
    public static final String BOX_COUNT = "boxCount";
    /**
     * 是否多开   true多开   false不多开
     */
    public static final String MULTIPLE_OPEN = "multipleOpen";

    /**
     * 盲盒编号
     */
    public static final String BOX_ID = "boxId";
    /**
     * 拼团订单
     */
    public static final String IS_GROUP = "IS_GROUP";

    /**
     * 商城购买成功
     */
    public static final int STATE_COMMODITY = 1;
    /**
     * 购买盲盒成功
     */
    public static final int STATE_BOX = 2;
    /**
     * 一键申领成功-商品
     */
    public static final int STATE_PICK = 3;
    /**
     * 出售成功
     */
    public static final int STATE_SALE = 4;

    /**
     * Default when SOURCE_STATE is absent; initEvents closes the page at once for it.
     */
    public static final int STATE_NONE = 0;

    /**
     * Intent key for one of the STATE_ constants above.
     */
    public static final String SOURCE_STATE = "sourceState";

    /**
     * String extra shown as is in tvBuild for STATE_PICK and formatted into s_integral_text for
     * STATE_SALE.
     */
    public static final String ORDER_GET = "orderGet";

    /**
     * When true, a sticky DailyActivityEvent is posted and the flag is passed on to the single-box
     * page.
     */
    public static final String ORDER_IS_NEW = "ORDER_IS_NEW";

    public static final String SHOW001 = "SHOW001";



    /**
     * Each state in initEvents makes its own subset of these views visible or fills their text.
     */
    @BindView(R.id.tvAction)
    TextView tvAction;

    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.layoutInformation)
    View layoutInformation;

    @BindView(R.id.tvBuild)
    TextView tvBuild;

    @BindView(R.id.layoutGet)
    View layoutGet;

    @BindView(R.id.tvGet)
    TextView tvGet;

    @BindView(R.id.ivOrder)
    ImageView ivOrder;

    @BindView(R.id.tvMall)
    TextView tvMall;

    @BindView(R.id.ivOpen)
    ImageView ivOpen;

    @BindView(R.id.tvStock)
    TextView tvStock;

    @BindView(R.id.tvHome)
    TextView tvHome;

    @BindView(R.id.ivHome)
    ImageView ivHome;

    /**
     * Read once in initEvents; ivOpen clicks do nothing unless it equals STATE_BOX.
     */
    private int sourceState;
    /**
     * Copied from ORDER_IS_NEW in initEvents, false when absent.
     */
    private boolean isNew;

    @Override

    protected void initEvents() {
        Intent intent = getIntent();
        sourceState = intent.getIntExtra(SOURCE_STATE, STATE_NONE);
        isNew = intent.getBooleanExtra(ORDER_IS_NEW,false);
        // Posted before any state check, so it goes out even for STATE_NONE.
        EventBus.getDefault().post(new EvenBusMessage(3));
        if (sourceState == STATE_NONE) {
            // finish() does not end this method, so the isNew post and getFirstLevel below still
            // run.
            finish();
        } else if (sourceState == STATE_COMMODITY) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pay_complete);
            ivOrder.setVisibility(View.VISIBLE);
            tvMall.setVisibility(View.VISIBLE);
        } else if (sourceState == STATE_BOX) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pay_complete);
            ivOpen.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
        } else if (sourceState == STATE_PICK) {
            tvAction.setText(R.string.text_pay_success);
            tvState.setText(R.string.text_pick_success);
            ivOrder.setVisibility(View.VISIBLE);
            tvStock.setVisibility(View.VISIBLE);
            tvHome.setVisibility(View.VISIBLE);
            layoutInformation.setVisibility(View.VISIBLE);
            String num = intent.getStringExtra(ORDER_GET);
            tvBuild.setText(num);
        } else if (sourceState == STATE_SALE) {
            tvAction.setText(R.string.text_sale_success);
            tvState.setText(R.string.text_sale_success);
            ivHome.setVisibility(View.VISIBLE);
            layoutGet.setVisibility(View.VISIBLE);
            String num = intent.getStringExtra(ORDER_GET);
            // The ORDER_GET text, for example "20", is substituted into the s_integral_text format
            // string.
            tvGet.setText(getString(R.string.s_integral_text, num));
        }
        if (isNew){
            // Sticky, so a subscriber that registers later still receives this event.
            EventBus.getDefault().postSticky(new DailyActivityEvent());
        }
        // Runs for every state, including STATE_NONE.
        mPresenter.getFirstLevel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press counts, so holding the key does not navigate repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (getIntent().getBooleanExtra(IS_GROUP, false)) {
                // Group orders reopen group-booking info with ORDER_ID as a string, "0" when that
                // extra is missing.
                Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
            }
            finish();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void onClicks(View v) {
        // Base handling runs before the page's own routing.
        super.onClicks(v);
        switch (v.getId()) {
            case R.id.tvMall:
                finish();
                break;
            case R.id.tvStock:
                Navigator.openStock(this, 1);
                finish();
                break;
            case R.id.tvHome:
            case R.id.ivHome:
                // Unlike the other cases, this one leaves the page open.
                Navigator.openMain(this, 2);
                break;
            case R.id.ivOrder:
                if (!getIntent().getBooleanExtra(IS_GROUP, false)) {
                    Navigator.openOrder(this, 0);
                } else {
                    Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
                }
                finish();
                break;
            case R.id.ivOpen:
                // The open action only applies to a box purchase.
                if (sourceState != STATE_BOX) {
                    return;
                }
                Intent intent = getIntent();
                int opOrderId = intent.getIntExtra(ORDER_ID, 0);
                // An ORDER_ID of 0 means none was passed, and then nothing happens.
                if (opOrderId != 0) {
                    boolean isPlusOne = intent.getBooleanExtra(MULTIPLE_OPEN, false);
                    String boxCount = intent.getStringExtra(BOX_COUNT);
                    String id = intent.getStringExtra(BOX_ID);
                    // Posted before the box page is opened.
                    EventBus.getDefault().post(new HomeEvent(11,5));
                    // BOX_COUNT is parsed here, for example "3" becomes 3, and isNew is forwarded.
                    Navigator.openSingleBox(this, isPlusOne, Integer.parseInt(boxCount), opOrderId, id,
                            intent.getBooleanExtra(IS_GROUP, false),isNew);
                    // The page closes 200 ms later on the main thread; the isDestroyed check skips
                    // finish if it is already gone.
                    new Handler().postDelayed(()->{
                        if (!isDestroyed()){
                            finish();
                        }
                    },200);
                }
                break;
                default:
                    break;
        }
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Same routing as the back key in onKeyDown.
                if (getIntent().getBooleanExtra(IS_GROUP, false)) {
                    Navigator.openGroupBookingInfo(this, "", String.valueOf(getIntent().getIntExtra(ORDER_ID, 0)));
                }
                finish();
                break;
                default:
                    break;
        }
    }

    @Override
    public void openSuccess(OrderBoxEntity entity) {

    }

    @Override
    public void onErrors() {
        // Errors only dismiss whatever onDismiss handles; no message is shown here.
        onDismiss();
    }

    @Override
    public void setFirstLevel(final FreeExtractEntity entity ) {
        // With full return, the coupon dialog shows first and the home dialog follows its enter
        // button only if canOpen; otherwise the home dialog shows directly if canOpen; with
        // neither flag nothing appears.
        if(entity.getIsCanFullReturn()){
            // Neither an outside tap nor the back key closes this dialog, so the enter button is
            // the only way out.
            AnyLayer.dialog(this)
                    .contentView(R.layout.dialog_receive_coupons)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer->{
                        ImageLoader.load(PaymentActivity.this,layer.getView(R.id.ivDayDayImage),entity.getImage());
                        layer.getView(com.telvito.xxsc.R.id.enter).setOnClickListener((v)->{
                            layer.dismiss();
                            if(entity.getCanOpen()){
                                // The callback returns null and does nothing else.
                                new DialogUtils().showHomeDialog(this, entity, () -> null);
                            }
                        });
                    }).show();
        } else if(entity.getCanOpen()){
            new DialogUtils().showHomeDialog(this, entity, () -> null);
        }
    }

    @Override
    public void setDayDayImage(String image) {
        // Same non-cancelable dialog layout as in setFirstLevel, showing the given image.
        AnyLayer.dialog(this)
                .contentView(R.layout.dialog_receive_coupons)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer->{
                    ImageLoader.load(PaymentActivity.this,layer.getView(R.id.ivDayDayImage),image);
                    layer.getView(com.telvito.xxsc.R.id.enter).setOnClickListener((v)->{

                        // Posts the sticky event and then asks for first-level data again, which
                        // can lead on to the dialogs in setFirstLevel.
                        EventBus.getDefault().postSticky(new DailyActivityEvent());
                        mPresenter.getFirstLevel();
                        layer.dismiss();
                    });
                }).show();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the bound fields and the back button refer to.
        return R.layout.activity_payment;
    }
}

/*
 * Shows an order confirmation screen for one product option, in one of three modes: points
 * exchange (PAY_COIN), cash purchase (PAY_CASH) or box pick-up (PAY_PICK). initEvents reads the
 * option, item name, quantity limit, start quantity and mode from the launching Intent, sets up
 * the views for that mode, then asks the presenter for config and the default address. Presenter
 * callbacks fill in addressId and postageState, and two text watchers recompute the displayed
 * total whenever the quantity or postage text changes. On confirm, verificationBeforePayment
 * checks the address, postage and quantity, then either opens the cashier or, for a free-postage
 * pick-up, calls the presenter's pay directly, whose outcome arrives in payResult or payFailed.
 */
package com.telvito.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ProcessContract;
import com.telvito.qyyz.entity.ManageEntity;
import com.telvito.qyyz.entity.response.AttributeEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.PayEntity;
import com.telvito.qyyz.presenter.ProcessPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.widget.Icon2TextView;

import java.math.BigDecimal;

public class GoodsOrderActivity extends BaseActivity<ProcessPresenter> implements ProcessContract.View {

    /**
     * Intent extra keys read in initEvents; PAY_SKU must hold a serializable AttributeEntity or
     * the screen closes at once.
     */
    public static final String PAY_SKU = "paySku";//商品属性
    public static final String PAY_LIMIT = "payLimit";
    public static final String PAY_COUNT = "payCount";
    public static final String PAY_COMMODITY = "payCommodity";
    public static final String PAY_TYPE = "payType";
    /**
     * Mode values for the PAY_TYPE extra; 1 and 4 are also the orderType strings that payResult
     * checks, and PAY_PICK's value 1 is the only requestCode onActivityResult handles.
     */
    public static final int PAY_PICK = 1;
    public static final int PAY_COIN = 4;
    public static final int PAY_CASH = 3;

    @BindView(com.telvito.xxsc.R.id.btnPay)
    TextView btnConfirm;
    @BindView(R.id.ivCommodity)
    ImageView ivCommodity;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvParams)
    TextView tvParams;

    @BindView(R.id.i2tv_price)
    Icon2TextView i2tvPrice;
    @BindView(R.id.i2tv_point_coin)
    Icon2TextView i2TvPointCoin;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvHalf)
    TextView tvHalf;
    @BindView(R.id.tvMethod)
    TextView tvMethod;

    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvDecrease)
    TextView tvDecrease;
    @BindView(R.id.tvIncrease)
    TextView tvIncrease;
    @BindView(R.id.stv_note_total)
    StyleTextView stvNoteTotal;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvReward)
    TextView tvReward;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tv_total_label)
    TextView tvTotalLabel;

    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.layoutPlus)
    View layoutPlus;
    @BindView(R.id.layoutMethod)
    View layoutMethod;
    @BindView(R.id.layoutCount)
    View layoutCount;
    @BindView(R.id.layoutRemark)
    View layoutRemark;

    /**
     * Id of the chosen delivery address; 0 means none is chosen, which blocks payment.
     */
    private int addressId;
    /**
     * Last non-empty postage string from loadPostage; read only when postageState is 2.
     */
    private String orderPostage;
    private int payType;
    private int payLimit;
    /**
     * Postage status: 0 before any answer or after a failed lookup, 1 free shipping, 2 charged
     * with the amount in orderPostage.
     */
    private int postageState;
    private AttributeEntity paySku;//商品属性

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_order;
    }

    @Override
    protected void initEvents() {
        // Both watchers do the same thing: they reread the current text of both tvCount and
        // tvPostage, so a change to either view recomputes the whole total.
        TextWatcher postageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                totalCount(tvCount.getText().toString(), tvPostage.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextWatcher countWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                totalCount(tvCount.getText().toString(), tvPostage.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watchers are registered before the quantity text is set further down, so that
        // setText already fires totalCount; by then the null check on paySku has passed.
        tvCount.addTextChangedListener(countWatcher);
        tvPostage.addTextChangedListener(postageWatcher);
        tvAction.setText(R.string.text_process);
        tvHint.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        paySku = (AttributeEntity) intent.getSerializableExtra(PAY_SKU);//接收paySku
        String commodity = intent.getStringExtra(PAY_COMMODITY);
        // A missing limit defaults to 0, and that closes the screen further down.
        payLimit = intent.getIntExtra(PAY_LIMIT, 0);
        int payCount = intent.getIntExtra(PAY_COUNT, 0);
        payType = intent.getIntExtra(PAY_TYPE, 0);

        // Without an option nothing can be shown or priced, so the screen shows an error and
        // closes before anything reads paySku.
        if (paySku == null) {
            toast(R.string.text_commodity_error);
            finish();
            return;
        }
        paySku.setGoodsName(commodity);//跟换商品名称

        ImageLoader.loadCrossFade(this, ivCommodity, paySku.getIcon(), R.drawable.zhanweifu_5, SizeUtils.dp2px(88), SizeUtils.dp2px(88));//进行图片加载处理
        tvProduct.setText(commodity);//进行商品名称的设置
        tvParams.setText(paySku.getAttrPath());

        // Points mode shows the price as a points amount from getPriceFb and hides the currency
        // unit and the fractional part.
        if (payType == PAY_COIN) {//通过类型来判断兑换商品隐藏掉一些界面
            tvUnit.setVisibility(View.GONE);//隐藏掉
            tvHalf.setVisibility(View.GONE);//隐藏掉右侧单位
            layoutCount.setVisibility(View.VISIBLE);
            layoutMethod.setVisibility(View.VISIBLE);
            layoutRemark.setVisibility(View.GONE);
            layoutPlus.setVisibility(View.GONE);
            int integral = paySku.getPriceFb();
            i2tvPrice.setText(getString(R.string.integral_name_s, String.valueOf(integral)));
            i2tvPrice.setTextColor(ContextCompat.getColor(mActivity, R.color.cxm_text_color));
            tvMethod.setText(R.string.integral_name);
            btnConfirm.setText(R.string.text_confirm_exchange);//设置确认兑换按钮
        } else if (payType == PAY_CASH || payType == PAY_PICK) {
            tvUnit.setVisibility(View.VISIBLE);
            tvHalf.setVisibility(View.VISIBLE);
            String priceCash = paySku.getPriceCash();//获取(产品属性)对应金额
            // The cash price string is normalised through BigDecimal and rounded to two places;
            // its two halves from FormatUtil go to i2tvPrice and tvHalf. An empty price leaves
            // both views untouched.
            if (!TextUtils.isEmpty(priceCash)) {
                BigDecimal decimal = new BigDecimal(priceCash);//转换成BigDecimal金额类型
                priceCash = decimal.toString();
                priceCash = FormatUtil.getStringByRound(priceCash, 2);//根据round形式,将金额转换成字符串
                i2tvPrice.setText(FormatUtil.getPositiveHalf(priceCash));
                tvHalf.setText(FormatUtil.getNegativeHalf(priceCash));
            }
            if (payType == PAY_CASH) {//金额构成
                layoutCount.setVisibility(View.VISIBLE);
                layoutMethod.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                layoutPlus.setVisibility(View.GONE);
                tvMethod.setText(R.string.text_money_buy);
                btnConfirm.setText(R.string.text_confirm_pay);//确认付款
                tvReward.setVisibility(View.GONE);//隐藏潮玩金
            } else if (payType == PAY_PICK) {//盲盒
                layoutCount.setVisibility(View.GONE);
                layoutMethod.setVisibility(View.VISIBLE);
                layoutRemark.setVisibility(View.GONE);
                tvMethod.setText("盒子提取");
                btnConfirm.setText(R.string.text_confirm_pick);
            }
        }
        // Clamps the start quantity to the limit. For example, start 5 with limit 3 shows 3 and
        // disables increase, while decrease is enabled because 5 > 1. A start of 0 shows 0 with
        // decrease disabled, and verificationBeforePayment later rejects it.
        tvCount.setText(String.valueOf(payCount));//初始化购买数量
        if (payLimit <= 0) {
            toast(R.string.text_commodity_error);
            finish();
        } else {
            tvDecrease.setEnabled(payCount > 1);
            if (payCount < payLimit) {
                tvCount.setText(String.valueOf(payCount));
                tvIncrease.setEnabled(true);
            } else {
                tvCount.setText(String.valueOf(payLimit));
                tvIncrease.setEnabled(false);
            }
        }
        // Results come back asynchronously through loadConfig and loadDefaultAddress; the latter
        // in turn triggers the postage request.
        mPresenter.getConfig();//通过方法获取config配置信息
        mPresenter.getDefaultAddress();
    }

    /**
     * Recomputes the total label from the quantity text and the postage text, which is reduced to
     * its digits. A quantity that is not a number throws NumberFormatException, which is caught so
     * the previous total stays on screen.
     */
    private void totalCount(String tvCountText, String posStr) {
        try {
            posStr = BaseUtil.extractDigit(posStr);//提取数字
            int count = Integer.parseInt(tvCountText);
            if (payType == PAY_COIN) {
                int integral = paySku.getPriceFb();
                i2TvPointCoin.setVisibility(View.VISIBLE);//积分图标
                // Points total is price times quantity, e.g. 150 points × 3 = 450.
                String coinTotalPrice = String.valueOf(integral * count);
                stvNoteTotal.setFormatText(getString(R.string.integral_name_s), coinTotalPrice);//构建积分总数
                stvNoteTotal.setTextColor(ContextCompat.getColor(mActivity, R.color.cxm_btn_bg_color));
                stvNoteTotal.setFixText(getString(R.string.integral_name));
            } else if (payType == PAY_CASH) {
                // Cash total uses float arithmetic, e.g. price "19.90", quantity 2, postage 8
                // gives 47.8, then rounded to two places for display. An empty postage counts as
                // 0, and an empty price leaves the label unchanged.
                float postage = 0;
                if (!BaseUtil.isEmpty(posStr)) {
                    postage = Float.parseFloat(posStr);
                }
                String prcie = paySku.getPriceCash();//获取价格
                if (TextUtils.isEmpty(prcie)) {
                    return;
                }
                float moneyTotal = Float.parseFloat(prcie) * count + postage;
                prcie = String.valueOf(moneyTotal);
                prcie = FormatUtil.getStringByRound(prcie, 2);//进行数据的格式处理2为小数点位数
                stvNoteTotal.setFormatText("￥%s", prcie);//格式化总金额显示
                stvNoteTotal.setFixText("￥");
            } else if (payType == PAY_PICK) {
                // Pick-up has no item price, so the total shown is the postage alone, or 0 when
                // there is none.
                String postageStr = "0";
                if (!BaseUtil.isEmpty(posStr)) {
                    postageStr = FormatUtil.getStringByRound(posStr, 2);
                }
                stvNoteTotal.setFormatText("￥%s", postageStr);
                stvNoteTotal.setFixText("￥");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * On returning to the screen, an existing address is reloaded by id and its postage is
     * requested again; otherwise the address block is cleared and the hint shown.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (addressId != 0) {
            mPresenter.getLocationData(addressId);
            mPresenter.getPostageByAddress(addressId);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvContact.setText("");
            tvAddress.setText("");
        }
    }

    @OnClick({R.id.ivBack,
            R.id.layoutAddress,
            R.id.tvDecrease,
            R.id.tvIncrease,
            R.id.tvPostage,
            com.telvito.xxsc.R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layoutAddress:
                Navigator.openManageForResult(this);
                break;
            case R.id.tvDecrease:
                plusOrSubtractCount(0);
                break;
            case R.id.tvIncrease:
                plusOrSubtractCount(1);
                break;
            case R.id.tvPostage://重新获取运费信息
                // Tapping the postage text retries the lookup when an address is chosen or when
                // the postage is still unknown (state 0).
                if (addressId != 0 || postageState == 0) {
                    mPresenter.getPostageByAddress(addressId);
                }
                break;
            case com.telvito.xxsc.R.id.btnPay:
                verificationBeforePayment(payType);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1 is handled; the chosen address arrives as a
        // ManageEntity under "launchData".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY_PICK:
                    if (data != null) {
                        ManageEntity addressEntity = (ManageEntity) data.getSerializableExtra("launchData");//恢复数据地址信息
                        // A returned address becomes the current one and its postage is requested.
                        // A null entity clears the address and resets addressId to 0, so payment
                        // is blocked until one is chosen again.
                        if (addressEntity != null) {
                            tvHint.setVisibility(View.GONE);
                            addressId = addressEntity.getId();
                            mPresenter.getPostageByAddress(addressId);//获取运费信息
                            tvName.setText(addressEntity.getContacts());
                            tvContact.setText(addressEntity.getPhone());
                            // Province, city, area and street are joined with no separator.
                            tvAddress.setText(addressEntity.getProvinceName() + addressEntity.getCityName() +
                                    addressEntity.getAreaName() + addressEntity.getAddress());
                        } else {//没有返回地址,清空地址信息
                            tvHint.setVisibility(View.VISIBLE);
                            addressId = 0;
                            tvName.setText("");
                            tvContact.setText("");
                            tvAddress.setText("");
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * operate 0 decrements and 1 increments; other values only refresh the button states. The
     * quantity never drops below 1 and never rises past the smaller of payLimit and 99. The new
     * text fires the count watcher, which updates the total.
     */
    private void plusOrSubtractCount(int operate) {
        if (payType == PAY_PICK) {
            return;
        }
        String tvCount = this.tvCount.getText().toString().trim();//获取商品数量
        if (!TextUtils.isEmpty(tvCount)) {
            int payCount = Integer.parseInt(tvCount);//将商品数量转换成int类型
            if (operate == 0) {//如果是减法,并且大于一的话
                if (payCount > 1) {
                    payCount--;//减一
                }
            } else if (operate == 1) {//如果是加法
                if (payCount < payLimit && payCount < 99) {//并且小于允许的值,实现数量的修改
                    payCount++;
                }
            }
            // Increase enablement compares only with payLimit, so with a limit of 200 the button
            // stays enabled at 99 but tapping it changes nothing.
            tvDecrease.setEnabled(payCount > 1);//更新加减按钮的可用状态
            tvIncrease.setEnabled(payCount < payLimit);
            this.tvCount.setText(String.valueOf(payCount));
        }
    }

    @Override
    public void loadDefaultAddress(ManageEntity entity) {
        tvHint.setVisibility(View.GONE);
        // Setting addressId here is what later lets payment pass the address check and lets
        // onRestart reload this address.
        addressId = entity.getId();
        mPresenter.getPostageByAddress(addressId);
        tvName.setText(entity.getContacts());
        tvContact.setText(entity.getPhone());
        tvAddress.setText(entity.getProvinceName() + entity.getCityName() +
                entity.getAreaName() + entity.getAddress());
    }

    /**
     * Checks run in a fixed order (option, address, postage known, quantity present and within
     * 1..payLimit), and each failure toasts and stops. The mode and postageState then pick the
     * path; in every mode, a postageState of 2 with empty orderPostage stops with a postage-failed
     * toast.
     */
    private void verificationBeforePayment(int payType) {
        if (paySku == null) {
            toast(R.string.text_commodity_error);
            finish();
            return;
        }
        if (addressId == 0) {
            toast(R.string.hint_select_address);
            return;
        }
        if (postageState == 0) {
            toast(R.string.error_postage_lost);
            return;
        }
        String count = tvCount.getText().toString().trim();
        if (TextUtils.isEmpty(count)) {
            toast(R.string.hint_input);
            return;
        }
        // tvCount is only ever set from integers, so parsing here does not catch errors.
        int buyCount = Integer.parseInt(count);
        if (buyCount <= 0) {
            toast(R.string.hint_input);
            return;
        } else if (buyCount > payLimit) {
            toast(R.string.hint_input);
            return;
        }
        String remark = etRemark.getText().toString().trim();
        // The chosen quantity is written onto the option object that is handed to the cashier or
        // the result dialog.
        paySku.setCount(buyCount);
        // A charged pick-up goes to the cashier with the raw postage string. A free one is
        // submitted straight to the presenter, and the button stays disabled until payFailed
        // re-enables it.
        if (payType == PAY_PICK) {//产品提取,根据postageState进行包邮状态的处理
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(R.string.hint_postage_failed);
                    return;
                }
                //处理中页面
                Navigator.openCashier(this, orderPostage, addressId, buyCount,
                        paySku.getId(), payType, remark, "", paySku);
                finish();
            } else if (postageState == 1) {//如果是包邮的话,直接提交订单
                btnConfirm.setEnabled(false);
                mPresenter.pay(addressId, buyCount, paySku.getId(), payType, remark);
            }
        } else if (payType == PAY_CASH) {//金额构成(计算各种交易的金额)
            String priceCash = paySku.getPriceCash();
            if (TextUtils.isEmpty(priceCash)) {
                toast(R.string.error_commodity_lost);
                return;
            }
            BigDecimal decimal = new BigDecimal(priceCash);
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(R.string.hint_postage_failed);
                    return;
                }
                BigDecimal totalPrice = decimal.multiply(new BigDecimal(buyCount));
                String total = totalPrice.add(new BigDecimal(orderPostage)).toString();
                total = FormatUtil.getStringByRound(total, 2);
                Navigator.openCashier(this, total, addressId, buyCount,
                        paySku.getId(), payType, remark, "", paySku);
                finish();
            } else if (postageState == 1) {
                String total = decimal.multiply(new BigDecimal(buyCount)).toString();
                total = FormatUtil.getStringByRound(total, 2);
                Navigator.openCashier(this, total, addressId, buyCount,
                        paySku.getId(), payType, remark, "", paySku);//人民币-直接付款处理
                finish();
            }
        } else if (payType == PAY_COIN) {
            int count1 = paySku.getPriceFb();//获取所需要的积分
            BigDecimal decimal = new BigDecimal(count1);
            String total = decimal.multiply(new BigDecimal(buyCount)).toString();
            if (postageState == 2) {
                if (TextUtils.isEmpty(orderPostage)) {
                    toast(R.string.hint_postage_failed);
                    return;
                }
                String postage = FormatUtil.getStringByRound(orderPostage, 2);
                Navigator.openCashier(this, postage, addressId, buyCount,
                        paySku.getId(), payType, remark, total, paySku);
                finish();
            } else if (postageState == 1) {
                Navigator.openCashier(this, "", addressId, buyCount,
                        paySku.getId(), payType, remark, total, paySku);//提交请求,积分-直接付款,包邮
                finish();
            }

        }
    }

    @Override
    public void payResult(PayEntity entity) {
        String orderType = entity.getOrderType();//拿到订单类型
        if (String.valueOf(1).equals(orderType)) {
            new DialogUtils().showExtractGoods(this, paySku, "提取成功", "1");//弹出提取成功对话框
        } else if (String.valueOf(4).equals(orderType)) {
            new DialogUtils().showExtractGoods(this, paySku, "兑换成功", tvCount.getText().toString().trim());
        }
    }

    @Override
    public void payFailed() {
        btnConfirm.setEnabled(true);
    }

    @Override
    public void loadConfig(ConfigEntity entity) {
        // The buyer agreement comes as HTML and is rendered as styled text.
        tvRemind.setText(Html.fromHtml(entity.getBuyerAgreement()));//设置配置信息
    }

    @Override
    public void loadPostage(String postage) {
        // An empty postage means free shipping. Any other value is stored and shown after the
        // currency unit; both cases change tvPostage, which recomputes the total.
        if (TextUtils.isEmpty(postage)) {
            postageState = 1;
            tvPostage.setText("免运费");
        } else {
            orderPostage = postage;
            postageState = 2;
            tvPostage.setText(getString(R.string.text_unit) + postage);
        }
    }

    @Override
    public void getPostFailed(int format) {
        // Failure code 0 is treated as free shipping so payment can go on. Code 1 marks postage
        // unknown, blocking payment until a retry succeeds; other codes leave the state as it was.
        if (format == 0) {//免运费
            postageState = 1;
            tvPostage.setText("免运费");
        } else if (format == 1) {
            postageState = 0;
            tvPostage.setText(R.string.hint_postage_failed);
        }
    }

    @Override
    public void loadLocationData(ManageEntity entity) {//加载地址信息
        tvHint.setVisibility(View.GONE);
        tvName.setText(entity.getContacts());
        tvContact.setText(entity.getPhone());
        tvAddress.setText(entity.getProvinceName() + entity.getCityName() +
                entity.getAreaName() + entity.getAddress());
    }

    @Override
    public void loadFailed() {
        // Clears the address and resets addressId to 0, so verificationBeforePayment asks the user
        // to choose an address again.
        tvHint.setVisibility(View.VISIBLE);
        addressId = 0;
        tvName.setText("");
        tvContact.setText("");
        tvAddress.setText("");
    }
}

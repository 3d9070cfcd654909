/*
 * Confirmation screen for buying one flash-sale box. It reads the RushEntity passed in the
 * SEC_BOX_DATA extra and shows its icon, name, a fixed count of one and its price. It then asks
 * SecPresenter for the config, and loadConfig shows the buyer agreement from it in a web view. The
 * pay button checks the price, opens the cashier and then closes this screen.
 */
package com.telvito.qyyz.ui;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.SecContract;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.RushEntity;
import com.telvito.qyyz.presenter.SecPresenter;
import com.telvito.qyyz.utils.FormatUtil;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.Util;

import java.math.BigDecimal;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SecActivity extends BaseActivity<SecPresenter> implements SecContract.View {

    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvBox)
    TextView tvBox;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.tvNegative)
    TextView tvNegative;
    @BindView(R.id.tvRemind)
    WebView tvRemind;

    public static final String SEC_BOX_DATA = "secBoxData";

    private RushEntity mSecBox;

    @Override
    protected void initEvents() {
        tvAction.setText(R.string.text_process);
        // Without the entity the screen closes at once, and the return keeps the lines below from
        // dereferencing null.
        mSecBox = (RushEntity) getIntent().getSerializableExtra(SEC_BOX_DATA);
        if (mSecBox == null) {
            finish();
            return;
        }
        ImageLoader.loadWithActivity(this, ivBox, mSecBox.getBoxIcon(), AutoSizeUtils.dp2px(this, 88));
        tvBox.setText(mSecBox.getBoxName());
        tvCount.setText("x" + 1);
        String productPrice = mSecBox.getSeckillPrice();
        if (!TextUtils.isEmpty(productPrice)) {
            // The price is rounded to two decimals and the rounded string is passed to
            // getPositiveHalf and getNegativeHalf to fill the two price labels; an empty price
            // leaves both labels as laid out.
            tvPositive.setText(FormatUtil.getPositiveHalf(FormatUtil.getStringByRound(productPrice, 2)));
            tvNegative.setText(FormatUtil.getNegativeHalf(FormatUtil.getStringByRound(productPrice, 2)));
        }
        mPresenter.getConfig();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec;
    }

    /**
     * btnPay comes from com.telvito.xxsc.R, not this package's R; the binding class uses the same id.
     */
    @OnClick({R.id.ivBack, com.telvito.xxsc.R.id.btnPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.telvito.xxsc.R.id.btnPay:
                String productPrice = mSecBox.getSeckillPrice();
                if (TextUtils.isEmpty(productPrice)) {
                    toast("商品价格出错");
                    return;
                }
                // A price that is not a valid decimal number makes this constructor throw
                // NumberFormatException.
                BigDecimal amount = new BigDecimal(productPrice);
                // Zero or negative amounts are refused, so "0.00" (compareTo returns 0) shows the
                // amount error toast.
                if (amount.compareTo(BigDecimal.ZERO) <= 0) {
                    toast(getString(R.string.hint_amount_error));
                    return;
                }
                String totalPrice = FormatUtil.getStringByRound(amount.toString(), 2);
                // With no group activity id, the cashier receives the box, activity, segment and
                // award ids separately; otherwise it receives the whole entity.
                if (TextUtils.isEmpty(mSecBox.getGroupActivityId())) {
                    Navigator.openCashier(this, totalPrice, mSecBox.getBoxId(), mSecBox.getActivityId(), mSecBox.getSegmentId(), mSecBox.getActivityAwardId());
                } else {
                    Navigator.openCashier(this, totalPrice, mSecBox);
                }
                // The screen closes once the cashier opens, so pressing back from the cashier
                // skips this page.
                finish();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void loadConfig(ConfigEntity data) {
        // The bundled web1.html asset holds the placeholder token contentsss, which is replaced
        // with the agreement text; the page then loads as UTF-8 HTML with no base URL.
        String data1 = Util.getDataFromAssets(mActivity, "web1.html").replace("contentsss", data.getBuyerAgreement());
        tvRemind.loadDataWithBaseURL(null, data1, "text/html", "UTF-8", null);
    }
}

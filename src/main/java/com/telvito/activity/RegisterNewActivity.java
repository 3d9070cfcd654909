/*
 * Registration screen: every edit to the phone, password or code field reruns checkInfo silently
 * to enable or disable the register button, and tapping the button reruns it with toasts before
 * the presenter's register is called. The countdown view asks the presenter for a verification
 * code once the phone number is valid. On success registerSuccessful opens MainNewActivity in
 * MODE_ACTION, and the login link just finishes this screen.
 */
package com.telvito.activity;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.RegisterContract;
import com.telvito.qyyz.presenter.RegisterPresenter;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;

/**
 * 功能描述：注册
 */
public class RegisterNewActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    private IconEditClearView iecvPhone;
    private IconEditClearView iecvPsw;
    private IconEditClearView iecvCode;
    /**
     * checkInfo also uses its text colour to show whether the phone number is valid.
     */
    private CodeCountdownView ccvCode;
    private PrivateProtocolView ppvRegister;
    private SelectorButton sbsvRegister;
    private StyleTextView stvImmediatelyLogo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void initEvents() {
        initView();
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    public void sendSuccessful() {
        toast(R.string.text_send);
    }

    @Override
    public void sendFailed() {

    }

    @Override
    public void registerSuccessful() {
        // MODE_ACTION makes the main screen select its first tab, reload it and rerun its start-up
        // step.
        Navigator.openMain(this,MainNewActivity.MODE_ACTION);
    }

    @Override
    public void registerFailed() {

    }

    private void initView() {
        iecvPhone = (IconEditClearView) findViewById(R.id.iecv_phone);
        iecvCode = (IconEditClearView) findViewById(R.id.iecv_code);
        ccvCode = (CodeCountdownView) findViewById(R.id.ccv_code);
        ccvCode.setOnCountdownListener(new CodeListener());
        iecvPsw = (IconEditClearView) findViewById(R.id.iecv_psw);
        sbsvRegister = (SelectorButton) findViewById(R.id.sbsv_register);
        stvImmediatelyLogo = (StyleTextView) findViewById(R.id.stv_immediately_logo);
        ppvRegister = (PrivateProtocolView) findViewById(R.id.ppv_register);
        // One listener is shared by all three fields, so any edit re-checks the whole form; show
        // is false, so typing never produces toasts.
        IconEditClearView.OnIconEditClearListener listener = new IconEditClearView.OnIconEditClearListener() {
            @Override
            public void OnTextChanged(CharSequence s, int start, int before, int count) {
                boolean enabled = checkInfo(false);
                sbsvRegister.setEnabled(enabled);
            }
        };
        iecvPhone.setOnIconEditClearListener(listener);
        iecvPsw.setOnIconEditClearListener(listener);
        iecvCode.setOnIconEditClearListener(listener);
        ppvRegister.setOnPrivateProtocolListener(new PrivateProtocolListener());
        stvImmediatelyLogo.setHyperlink(getString(R.string.text_login_immediately), ContextCompat.getColor(mActivity, R.color.color_ff9600), 0, new LogoListener());
        sbsvRegister.setOnClickListener(v -> {
            boolean verify = checkInfo(true);
            if (verify) {
                String phone = iecvPhone.getInputInfo();
                String psw = iecvPsw.getInputInfo();
                String code = iecvCode.getInputInfo();
                mPresenter.register(phone, psw, code);
            }
        });

    }

    /**
     * Checks the phone, the password, the code and then the agreement, returning false at the
     * first failure and showing a toast only when show is true. The agreement is checked only when
     * show is true, so the button can be enabled before it is ticked, and the tap then stops here.
     * An empty or invalid phone sets the countdown text to a fixed hex colour, and a valid one
     * sets it to color_ff9600.
     */
    private boolean checkInfo(boolean show) {
        //验证手机号
        String phone = iecvPhone.getInputInfo();
        String psw = iecvPsw.getInputInfo();
        if (BaseUtil.isEmpty(phone)) {
            if (show) toast(R.string.hint_account);
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        }
        if (!ValidateUtil.isMobile(phone)) {
            if (show) toast(R.string.text_format);
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        } else {
            ccvCode.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ff9600));
        }

        //验证密码
        if (BaseUtil.isEmpty(psw)) {
            if (show) toast(R.string.hint_password);
            return false;

        }
        // Length must be 8 to 12 inclusive: "abc12345" (8) passes, and "abc1234" (7) fails.
        if (psw.length() < 8 || psw.length() > 12) {
            if (show) toast(R.string.hint_password);
            return false;
        }

        //验证验证码
        if (BaseUtil.isEmpty(iecvCode.getInputInfo())) {
            if (show) toast(R.string.hint_code);
            return false;
        }

        //协议
        if (show && !ppvRegister.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }
        return true;

    }

    /**
     * 描述：倒计时点击事件
     */
    private class CodeListener implements CodeCountdownView.OnCountdownListener {

        @Override
        public void onCountdownListener(MotionEvent event, View v) {
            // Sends the current phone text and the fixed second argument "1" to sendCode.
            mPresenter.sendCode(iecvPhone.getInputInfo(), "1");
        }

        @Override
        public boolean enabledCondition() {
            String phone = iecvPhone.getInputInfo();
            boolean condition = !BaseUtil.isEmpty(phone) && ValidateUtil.isMobile(phone);
            if (!condition) toast(R.string.text_format);
            return condition;
        }
    }

    /**
     * 描述：隐私协议订阅协议点击事件
     */
    private class PrivateProtocolListener implements PrivateProtocolView.OnPrivateProtocolListener {

        @Override
        public void onCheckboxChange(boolean check) {

        }

        @Override
        public void onClick(String text, int index) {
            // Index 0 opens web page 1, and any other index opens page 2.
            if (index == 0) {
                Navigator.openWeb(mActivity, 1);
            } else {
                Navigator.openWeb(mActivity, 2);
            }
        }
    }

    /**
     * 描述：登录点击事件
     */
    private class LogoListener implements StyleTextView.HyperlinkListener {

        @Override
        public void onClick(View v) {
            finish();
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }
}

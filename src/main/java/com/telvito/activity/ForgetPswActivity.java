/*
 * Screen for either resetting a forgotten password or changing the current one, chosen by the
 * "isForget" intent extra, which defaults to reset. Every edit reruns checkInfo silently to enable
 * or disable the confirm button. A confirm tap runs it again with toasts, then sends phone, new
 * password and code to the presenter. The countdown view asks the presenter for a verification
 * code once the phone number passes validation. After a successful reset the login screen opens;
 * after a successful change exitLogin runs.
 */
package com.telvito.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.ResetContract;
import com.telvito.qyyz.presenter.ResetPresenter;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;

/**
 * 忘记密码或修改密码
 */

public class ForgetPswActivity extends BaseActivity<ResetPresenter> implements ResetContract.View {

    private IconEditClearView iecvPhone;
    private IconEditClearView iecvNewPsw;
    private IconEditClearView iecvConfirmPsw;
    private IconEditClearView iecvCode;
    private CodeCountdownView ccvCode;
    private SelectorButton sbsvConfirm;

    private PrivateProtocolView ppvForgetPsw;

    //是否忘记密码
    private boolean isForget = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void initEvents() {
        if (getIntent() != null) {
            isForget = getIntent().getBooleanExtra("isForget", true);
        }

        initView();
        setListener();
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
    public void resetSuccessful() {
        Navigator.openLogin(this);
        toast(R.string.text_account_reset_success);
    }

    @Override
    public void modifySuccessful() {
        Navigator.exitLogin(this);
        toast(R.string.text_account_modify_success);
    }

    private void initView() {
        iecvPhone = findViewById(R.id.iecv_phone);
        iecvNewPsw = findViewById(R.id.iecv_new_psw);
        iecvConfirmPsw = findViewById(R.id.iecv_confirm_psw);
        iecvCode = findViewById(R.id.iecv_code);
        ccvCode = findViewById(R.id.ccv_code);
        sbsvConfirm = findViewById(R.id.sbsv_confirm);
        ppvForgetPsw = findViewById(R.id.ppv_forget_psw);
    }

    private void setListener() {
        IconEditClearView.OnIconEditClearListener listener = new IconEditClearView.OnIconEditClearListener() {
            @Override
            public void OnTextChanged(CharSequence s, int start, int before, int count) {
                // One shared listener for all four fields; this check runs without toasts so
                // typing never pops up messages.
                sbsvConfirm.setEnabled(checkInfo(false));
            }
        };

        iecvPhone.setOnIconEditClearListener(listener);
        iecvNewPsw.setOnIconEditClearListener(listener);
        iecvConfirmPsw.setOnIconEditClearListener(listener);
        iecvCode.setOnIconEditClearListener(listener);
        ppvForgetPsw.setOnPrivateProtocolListener(new PrivateProtocolListener());
        ccvCode.setOnCountdownListener(new CodeListener());

        sbsvConfirm.setOnClickListener(view -> {
            if (checkInfo(true)) {
                String phone = iecvPhone.getInputInfo();
                String password = iecvNewPsw.getInputInfo();
                String code = iecvCode.getInputInfo();

                if (isForget) {
                    mPresenter.reset(phone, password, code);
                } else {
                    mPresenter.modify(phone, password, code);
                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure, so at most one toast appears per
     * tap. The code button text turns grey while the phone is empty or not a mobile number and
     * gets the normal color once it passes.
     */
    private boolean checkInfo(boolean showToast) {
        String phone = iecvPhone.getInputInfo();
        String password = iecvNewPsw.getInputInfo();
        String confirmPsw = iecvConfirmPsw.getInputInfo();

        if (BaseUtil.isEmpty(phone)) {
            if (showToast) {
                toast(R.string.hint_account);
            }
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        }

        if (!ValidateUtil.isMobile(phone)) {
            if (showToast) {
                toast(R.string.text_format);
            }
            ccvCode.setTextColor(Color.parseColor("#949599"));
            return false;
        }

        ccvCode.setTextColor(ContextCompat.getColor(mActivity, R.color.cxm_text_color));

        if (BaseUtil.isEmpty(password)) {
            if (showToast) {
                toast(R.string.hint_password);
            }
            return false;
        }

        // Inclusive range of 8 to 12 characters: 7 fails, 8 and 12 pass, 13 fails.
        if (password.length() < 8 || password.length() > 12) {
            if (showToast) {
                toast(R.string.hint_password);
            }
            return false;
        }

        if (BaseUtil.isEmpty(confirmPsw)) {
            if (showToast) {
                toast(R.string.hint_again_password);
            }
            return false;
        }

        if (!BaseUtil.equals(password, confirmPsw)) {
            if (showToast) {
                toast(R.string.hint_different);
            }
            return false;
        }

        // The code is checked last, after both passwords.
        String code = iecvCode.getInputInfo();
        if (BaseUtil.isEmpty(code)) {
            if (showToast) {
                toast(R.string.hint_code);
            }
            return false;
        }

        // The agreement box counts only on a tap, so the button can be enabled while it is
        // unchecked, and the tap is then refused with a toast.
        if (showToast && !ppvForgetPsw.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }

        return true;
    }

    //倒计时监听
    private class CodeListener implements CodeCountdownView.OnCountdownListener {

        @Override
        public void onCountdownListener(MotionEvent e, View v) {
            // Sends whatever phone text is present, with request type "3"; enabledCondition has
            // already checked the number.
            mPresenter.sendCode(iecvPhone.getInputInfo(), "3");
        }

        @Override
        public boolean enabledCondition() {
            String phone = iecvPhone.getInputInfo();
            // An empty phone also fails here and shows the format toast, not the empty-account
            // hint.
            boolean enabled = !BaseUtil.isEmpty(phone) && ValidateUtil.isMobile(phone);
            if (!enabled) {
                toast(R.string.text_format);
            }
            return enabled;
        }
    }

    //协议点击回调监听
    private class PrivateProtocolListener implements PrivateProtocolView.OnPrivateProtocolListener {

        @Override
        public void onClick(String privateProtocolName, int index) {
            // Index 0 opens web page 1, and every other index opens page 2.
            if (index == 0) {
                Navigator.openWeb(mActivity, 1);
            } else {
                Navigator.openWeb(mActivity, 2);
            }
        }

        @Override
        public void onCheckboxChange(boolean isCheck) {
        }
    }
}

package com.telvito.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.activity.BaseActivity;
import com.telvito.qyyz.contract.LoginContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.presenter.LoginPresenter;
import com.telvito.qyyz.utils.DialogUtils;
import com.telvito.qyyz.utils.ValidateUtil;
import com.telvito.util.BaseUtil;
import com.telvito.widget.CodeCountdownView;
import com.telvito.widget.IconEditClearView;
import com.telvito.widget.LoginTopView;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：登录. Two modes chosen in the top switch: password (the default) and SMS code. A
 * successful login is stored by the presenter; this screen then closes and tells the home tabs to
 * reload, so the screen that asked for the login shows its content.
 */
public class LoginNewActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Type sent with the code request of the login screen (register sends "1", reset "3", account
     * cancellation "4").
     */
    private static final String CODE_TYPE_LOGIN = "2";

    private LoginTopView ltvLogin;
    private IconEditClearView iecvPhone;
    private IconEditClearView iecvPsw;
    private IconEditClearView iecvCode;
    private View llyCode;
    private CodeCountdownView ccvCode;
    private PrivateProtocolView ppvLogin;
    private SelectorButton sbsvLogin;
    private View tvOneKeyLogin;

    /**
     * true matches the top switch's default of password mode.
     */
    private boolean isPswLogin = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initEvents() {
        // initView must run first, because the listeners use the views it looks up.
        initView();
        setListener();
    }

    private void initView() {
        ltvLogin = findViewById(R.id.ltv_login);
        iecvPhone = findViewById(R.id.iecv_phone);
        iecvPsw = findViewById(R.id.iecv_psw);
        iecvCode = findViewById(R.id.iecv_code);
        llyCode = findViewById(R.id.lly_code);
        ccvCode = findViewById(R.id.ccv_code);
        ppvLogin = findViewById(R.id.ppv_login);
        sbsvLogin = findViewById(R.id.sbsv_login);
        tvOneKeyLogin = findViewById(R.id.tv_one_key_login);
        // Opened from the one-click page's "other login method": offering one-click again would
        // lead straight back to it.
        int launchMode = getIntent().getIntExtra(MainNewActivity.LAUNCH_MODE, 0);
        tvOneKeyLogin.setVisibility(launchMode == MainNewActivity.MODE_LOGIN ? View.GONE : View.VISIBLE);
    }

    private void setListener() {
        IconEditClearView.OnIconEditClearListener listener = new IconEditClearView.OnIconEditClearListener() {
            @Override
            public void OnTextChanged(CharSequence s, int start, int before, int count) {
                // The silent check runs on a change to any of the three fields. Hidden fields are
                // ignored by mode.
                sbsvLogin.setEnabled(checkInfo(false));
            }
        };
        iecvPhone.setOnIconEditClearListener(listener);
        iecvPsw.setOnIconEditClearListener(listener);
        iecvCode.setOnIconEditClearListener(listener);
        ccvCode.setOnCountdownListener(new CodeListener());
        ppvLogin.setOnPrivateProtocolListener(new PrivateProtocolListener());
        // Also called once at once with the default password mode.
        ltvLogin.setOnCheckedChangeListener((group, checkedId) -> switchMode(checkedId == R.id.mrb_psw));

        sbsvLogin.setOnClickListener(v -> {
            // Toasts the first problem and leaves the button enabled, so the user can tap again
            // after fixing it.
            if (!checkInfo(true)) {
                return;
            }
            String phone = iecvPhone.getInputInfo();
            if (isPswLogin) {
                mPresenter.loginByPwd(phone, iecvPsw.getInputInfo());
            } else {
                mPresenter.loginByCode(phone, iecvCode.getInputInfo());
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(v -> Navigator.openRegister(mActivity));
        // Mode 0 (settings' "修改密码") changes the password of the logged-in user; any other mode
        // is the forgotten-password reset.
        findViewById(R.id.tv_forget_psw).setOnClickListener(v -> Navigator.openReset(mActivity, 1));
        tvOneKeyLogin.setOnClickListener(v -> mPresenter.aLiYunLogin(true));
    }

    /**
     * Password mode shows the password row; code mode shows the code row with its countdown. The
     * button is enabled again, so a tap names what the new mode still misses.
     */
    private void switchMode(boolean pswLogin) {
        // The click handler and checkInfo read this flag to choose the password or code path.
        isPswLogin = pswLogin;
        iecvPsw.setVisibility(pswLogin ? View.VISIBLE : View.GONE);
        llyCode.setVisibility(pswLogin ? View.GONE : View.VISIBLE);
        sbsvLogin.setEnabled(true);
    }

    /**
     * show=false is the silent check run on every keystroke to enable the button. show=true also
     * toasts the first failure and requires the protocol checkbox. Only the field of the current
     * mode (password or code) is checked.
     */
    private boolean checkInfo(boolean show) {
        String phone = iecvPhone.getInputInfo();
        if (BaseUtil.isEmpty(phone)) {
            if (show) toast(R.string.hint_account);
            // The countdown text is grey while the phone number is empty or invalid, and orange
            // once it is valid.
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

        if (isPswLogin) {
            String psw = iecvPsw.getInputInfo();
            // Same 8 to 12 character rule as registration.
            if (BaseUtil.isEmpty(psw) || psw.length() < 8 || psw.length() > 12) {
                if (show) toast(R.string.hint_password);
                return false;
            }
        } else {
            if (BaseUtil.isEmpty(iecvCode.getInputInfo())) {
                if (show) toast(R.string.hint_code);
                return false;
            }
        }

        // The protocol box is checked only on submit, so the button can be enabled before the box
        // is ticked.
        if (show && !ppvLogin.isChecked()) {
            toast(R.string.text_protocol);
            return false;
        }
        return true;
    }

    @Override
    public void sendSuccessful() {
        toast(R.string.text_send);
    }

    @Override
    public void sendFailed() {

    }

    /**
     * The user is already stored by the presenter. As on the one-click login of the main screen,
     * a level notice (canOpen) is shown first; the home refresh and the close follow its dismissal.
     */
    @Override
    public void loginSuccessful(FreeExtractEntity extract) {
        dismiss();
        // extract may be null. Then the screen closes at once, without a notice.
        if (extract != null && extract.getCanOpen()) {
            new DialogUtils().showHomeDialog(this, extract, () -> {
                closeAfterLogin();
                return null;
            });
        } else {
            closeAfterLogin();
        }
    }

    private void closeAfterLogin() {
        // Type 0 makes the home tab reload its data and pop-ups for the now logged-in user.
        EventBus.getDefault().post(new HomeEvent(0, MainNewActivity.MODE_SHOP));
        // The event is posted before finish, so the home tab reloads while this screen closes.
        finish();
    }

    /**
     * 描述：倒计时点击事件
     */
    private class CodeListener implements CodeCountdownView.OnCountdownListener {

        @Override
        public void onCountdownListener(MotionEvent event, View v) {
            // LoginContract.sendCode takes the type first and the phone second.
            mPresenter.sendCode(CODE_TYPE_LOGIN, iecvPhone.getInputInfo());
        }

        @Override
        public boolean enabledCondition() {
            String phone = iecvPhone.getInputInfo();
            // The same phone rule as checkInfo, applied before a code is requested.
            boolean condition = !BaseUtil.isEmpty(phone) && ValidateUtil.isMobile(phone);
            // Every refused tap shows the format hint again, including when the phone field is
            // empty.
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
            // Link index 0 opens the user agreement (web page 1), any other the privacy policy (2).
            if (index == 0) {
                Navigator.openWeb(mActivity, 1);
            } else {
                Navigator.openWeb(mActivity, 2);
            }
        }
    }
}

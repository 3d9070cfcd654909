package com.telvito.qyyz.widget.aliyunDialog;

import android.app.Activity;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ResultCode;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.telvito.qyyz.entity.ALiYunErrorCode;

/**
 * The one-click login page (Aliyun number authentication) of the main screen. init prepares the
 * SDK helper; configAuthPage styles the page and starts the flow: environment check, then the
 * authorisation page and its token. The outcome goes to the OnListener on the main thread:
 * succeed with the token (the caller logs in with it and closes the page), change when the user
 * picks another login method, cancel when the page is left, onError with the text for a failure
 * code (ALiYunErrorCode; codes that need no message report nothing).
 */
public class BaseUIConfig {
    /**
     * The app's secret at the number-authentication console.
     */
    private static final String AUTH_SECRET = "YOUR_ALIYUN_AUTH_SECRET";
    /**
     * How long the SDK may take for the token, in milliseconds.
     */
    private static final int TOKEN_TIMEOUT = 5000;
    /**
     * The user agreement shown on the page (the same page as WebActivity.MODE_AGREEMENT).
     */
    private static final String AGREEMENT_NAME = "《用户协议》";
    private static final String AGREEMENT_URL = "https://www.app.example/yhAgreement.html";

    public interface OnListener {
        /**
         * The user confirmed the number; token is the operator token for app/login/auth/aliyunLogin.
         */
        void succeed(String token, PhoneNumberAuthHelper helper);

        void onError(String msg);

        /**
         * The user chose another login method.
         */
        void change();

        /**
         * The user left the page.
         */
        void cancel();
    }

    private final Activity activity;
    private final OnListener listener;
    private final PhoneNumberAuthHelper helper;

    private final TokenResultListener tokenListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String ret) {
            // Results come from the SDK and go through runOnUiThread, so the OnListener always
            // runs on the main thread.
            activity.runOnUiThread(() -> onSuccess(TokenRet.fromJson(ret)));
        }

        @Override
        public void onTokenFailed(String ret) {
            activity.runOnUiThread(() -> onFailed(TokenRet.fromJson(ret)));
        }
    };

    private BaseUIConfig(Activity activity, OnListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The helper gets the application context; the activity is used only for getLoginToken and
        // runOnUiThread.
        helper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), tokenListener);
        helper.setAuthSDKInfo(AUTH_SECRET);
    }

    public static BaseUIConfig init(Activity activity, OnListener listener) {
        return new BaseUIConfig(activity, listener);
    }

    /**
     * Shows the one-click login page. The listener is set again each time, since a successful
     * login (MainPresenter.aliyunlogin) detaches it from the helper.
     */
    public void configAuthPage() {
        helper.setAuthListener(tokenListener);
        helper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .setAppPrivacyOne(AGREEMENT_NAME, AGREEMENT_URL)
                .create());
        // The outcome arrives in onTokenSuccess as CODE_ERROR_ENV_CHECK_SUCCESS or in
        // onTokenFailed. Only then is the page shown.
        helper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }

    private void onSuccess(TokenRet ret) {
        // A result without a code is ignored, and the listener hears nothing.
        if (ret == null || ret.getCode() == null) {
            return;
        }
        switch (ret.getCode()) {
            case ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS:
                // The SIM and network allow one-click login: show the page and wait for the token.
                helper.getLoginToken(activity, TOKEN_TIMEOUT);
                break;
            case ResultCode.CODE_SUCCESS:
                listener.succeed(ret.getToken(), helper);
                break;
            default:
                // CODE_START_AUTHPAGE_SUCCESS and page events: the page is up, nothing to do.
                break;
        }
    }

    private void onFailed(TokenRet ret) {
        String code = ret == null ? null : ret.getCode();
        // Any failure, including a failed environment check, closes the page before the listener
        // is told.
        helper.quitLoginPage();
        if (ResultCode.CODE_ERROR_USER_CANCEL.equals(code)) {
            listener.cancel();
        } else if (ResultCode.CODE_ERROR_USER_SWITCH.equals(code)) {
            listener.change();
        } else {
            // A null code is looked up as an empty string. When the lookup gives no text, nothing
            // is reported.
            String msg = ALiYunErrorCode.getErrorMessage(code == null ? "" : code);
            if (!TextUtils.isEmpty(msg)) {
                listener.onError(msg);
            }
        }
    }
}

// Stand-in for the Aliyun one-click sign-in SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper);
// not the real SDK. No carrier gateway is reached and no authorisation page is shown:
// checkEnvAvailable reports the environment usable, and getLoginToken reports the page shown and
// then a token (a random UUID, which the app sends to its own server as usual). Results go to
// the listener on the main thread as JSON read by TokenRet.fromJson.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.UUID;

public class PhoneNumberAuthHelper {

    /** checkEnvAvailable type: number verification. */
    public static final int SERVICE_TYPE_AUTH = 1;
    /** checkEnvAvailable type: one-click sign-in. */
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The one helper of the process; the listener replaces the previous one.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** Keeps the app's secret; it is not checked here. */
    public void setAuthSDKInfo(String info) {
        this.sdkInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    /** Custom page layouts are not shown by the stand-in. */
    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    /**
     * Reports CODE_ERROR_ENV_CHECK_SUCCESS through onTokenSuccess.
     */
    public void checkEnvAvailable(int type) {
        report(ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null);
    }

    /**
     * Reports CODE_START_AUTHPAGE_SUCCESS, then CODE_SUCCESS with a new token, through
     * onTokenSuccess.
     */
    public void getLoginToken(Context context, int timeoutMs) {
        // Unlike the real SDK, this stub ignores timeoutMs and never calls onTokenFailed, so the
        // app's failure and cancel branches are never reached here.
        report(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null);
        report(ResultCode.CODE_SUCCESS, "获取token成功", UUID.randomUUID().toString());
    }

    /** No page is shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private void report(String code, String msg, String token) {
        final String json = TokenRet.toJson(code, msg, token);
        mainHandler.post(() -> {
            TokenResultListener current = listener;
            if (current != null) {
                current.onTokenSuccess(json);
            }
        });
    }
}

// Stand-in for the Aliyun one-click sign-in SDK result codes (com.mobile.auth.gatewayauth.ResultCode);
// not the real SDK. Values are the SDK's documented return codes.
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    /** Token obtained. */
    public static final String CODE_SUCCESS = "600000";
    /** Authorisation page shown. */
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    /** The device environment supports one-click sign-in (checkEnvAvailable). */
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";
    /** The user left the authorisation page. */
    public static final String CODE_ERROR_USER_CANCEL = "700000";
    /** The user chose another sign-in method. */
    public static final String CODE_ERROR_USER_SWITCH = "700001";

    private ResultCode() {
    }
}

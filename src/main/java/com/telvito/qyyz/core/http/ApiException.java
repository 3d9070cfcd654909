package com.telvito.qyyz.core.http;

/**
 * A failure reported by the server in its envelope (code other than 200), carrying the server's
 * code and message. The message is also the exception's message.
 */
public class ApiException extends RuntimeException {
    /**
     * Not logged in or the login token is missing/invalid.
     */
    public static final int CODE_UNAUTHORIZED = 401;
    /**
     * The login is no longer valid (for example signed in elsewhere); handled like 401.
     */
    public static final int CODE_LOGIN_EXPIRED = 402;

    /**
     * The envelope's code, not the HTTP status.
     */
    private final int errCode;
    private final String errMsg;

    public ApiException(int errCode, String errMsg) {
        // The server's text is also getMessage(), so logs show it; it may be null.
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * True for the codes that ask the user to log in again.
     */
    public boolean isLoginRequired() {
        return errCode == CODE_UNAUTHORIZED || errCode == CODE_LOGIN_EXPIRED;
    }
}

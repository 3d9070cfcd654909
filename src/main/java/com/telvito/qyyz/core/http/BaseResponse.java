package com.telvito.qyyz.core.http;

/**
 * The server's JSON envelope around every answer: {"code": 200, "msg": "...", "data": ...}.
 * code 200 means success and data is the payload (it may be absent or null); any other code is a
 * failure described by msg, and 401/402 mean the login is missing or no longer valid.
 */
public class BaseResponse<T> {
    /**
     * The code of a successful answer.
     */
    public static final int SUCCESS = 200;

    /**
     * Starts as SUCCESS, so a response built in the app around a value (see ChangeNamePresenter)
     * counts as a success; a server answer always sets it.
     */
    private int code = SUCCESS;
    private String msg;
    /**
     * Null on a success without payload; per DefaultObserver, RxUtil turns that into a completion
     * with no value.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only the code is compared; msg and data are not looked at.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }
}

// Stand-in for the Aliyun one-click sign-in SDK result (com.mobile.auth.gatewayauth.model.TokenRet);
// not the real SDK. The JSON fields are "code", "msg" and "token".
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    static final String FIELD_CODE = "code";
    static final String FIELD_MSG = "msg";
    static final String FIELD_TOKEN = "token";

    private String code;
    private String msg;
    private String token;

    /**
     * Reads a result; returns null when the text is not a JSON object.
     */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString(FIELD_CODE, null);
            ret.msg = object.optString(FIELD_MSG, null);
            ret.token = object.optString(FIELD_TOKEN, null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Writes a result in the form fromJson reads.
     */
    public static String toJson(String code, String msg, String token) {
        JSONObject object = new JSONObject();
        try {
            object.put(FIELD_CODE, code);
            object.put(FIELD_MSG, msg);
            if (token != null) {
                object.put(FIELD_TOKEN, token);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object.toString();
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}

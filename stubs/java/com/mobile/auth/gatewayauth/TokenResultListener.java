// Stand-in for the Aliyun one-click sign-in SDK callback
// (com.mobile.auth.gatewayauth.TokenResultListener); not the real SDK. Each call carries a JSON
// result that TokenRet.fromJson reads.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

// Stand-in for the Aliyun mobile push SDK callback (com.alibaba.sdk.android.push.CommonCallback);
// not the real SDK.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}

// Stand-in for the Aliyun push Huawei channel (com.alibaba.sdk.android.push.huawei.HuaWeiRegister);
// not the real SDK. There is no Huawei push service here, so nothing is registered.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    /**
     * Does nothing; returns false because no vendor channel was registered.
     */
    public static boolean register(Application application) {
        return false;
    }
}

// Stand-in for the Aliyun mobile push SDK service (com.alibaba.sdk.android.push.CloudPushService);
// not the real SDK. The local implementation (noonesdk.PushServiceFactory) reaches no push
// server: it keeps a device id for this install and the alias set on the device.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void setLogLevel(int logLevel);

    /**
     * Registers the device; the callback gets the device id on success.
     */
    void register(Context context, CommonCallback callback);

    /**
     * The id of this install, generated once and kept.
     */
    String getDeviceId();

    void addAlias(String alias, CommonCallback callback);

    /**
     * Removes one alias; a null alias removes them all.
     */
    void removeAlias(String alias, CommonCallback callback);
}

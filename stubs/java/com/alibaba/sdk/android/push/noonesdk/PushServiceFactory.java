// Stand-in for the Aliyun mobile push SDK factory
// (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory); not the real SDK. It hands out one
// local CloudPushService that reaches no push server.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {

    private static final LocalCloudPushService SERVICE = new LocalCloudPushService();

    private PushServiceFactory() {
    }

    /**
     * Gives the service the context whose preferences keep the device id.
     */
    public static void init(Context context) {
        SERVICE.attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}

// Part of the Aliyun mobile push stand-in (not the real SDK): the CloudPushService handed out by
// PushServiceFactory. No push server is reached; the device id is a UUID generated once per
// install and kept in SharedPreferences, and aliases are kept in memory.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

final class LocalCloudPushService implements CloudPushService {

    private static final String PREFS_NAME = "alicloud_push_standin";
    private static final String KEY_DEVICE_ID = "device_id";
    /** Error code reported when an alias is null or empty. */
    static final String ERROR_INVALID_ALIAS = "INVALID_ALIAS";

    private final Set<String> aliases = new CopyOnWriteArraySet<>();
    private Context appContext;
    private String deviceId;
    private boolean deviceIdStored;
    private int logLevel;

    synchronized void attach(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    @Override
    public synchronized void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void register(Context context, CommonCallback callback) {
        // Unlike the SDK, which reports only after its push server answers, this always succeeds
        // and calls onSuccess at once on the caller's thread.
        attach(context);
        String id = getDeviceId();
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    @Override
    public synchronized String getDeviceId() {
        if (deviceIdStored) {
            return deviceId;
        }
        if (appContext == null) {
            // Not initialised yet: an id for this process, stored once a context is known.
            if (deviceId == null) {
                deviceId = newId();
            }
            return deviceId;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(stored)) {
            stored = deviceId != null ? deviceId : newId();
            prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
        }
        deviceId = stored;
        deviceIdStored = true;
        return deviceId;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public void addAlias(String alias, CommonCallback callback) {
        if (TextUtils.isEmpty(alias)) {
            if (callback != null) {
                callback.onFailed(ERROR_INVALID_ALIAS, "alias is empty");
            }
            return;
        }
        aliases.add(alias);
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }

    @Override
    public void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) {
            aliases.clear();
        } else {
            aliases.remove(alias);
        }
        if (callback != null) {
            callback.onSuccess(alias);
        }
    }
}

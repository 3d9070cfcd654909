// Stand-in for the Reyun TrackingIO install/conversion tracking SDK (com.reyun.tracking.sdk.Tracking);
// not the real SDK. Nothing is sent anywhere: the settings and the last reported events are kept
// in memory (and logged in debug mode), and the device id is a UUID generated once per install
// and kept in SharedPreferences.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public final class Tracking {

    private static final String TAG = "Tracking";
    private static final String PREFS_NAME = "reyun_tracking_standin";
    private static final String KEY_DEVICE_ID = "device_id";

    private static boolean debugMode;
    private static String appKey;
    private static String channelId;
    private static String deviceId;
    private static boolean deviceIdStored;
    private static String registeredAccountId;
    private static String loggedInAccountId;
    private static String lastOrder;
    private static String lastPayment;

    private Tracking() {
    }

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Keeps the key and channel and binds the device id to the preferences of the context.
     */
    public static synchronized void initWithKeyAndChannelId(Context context, InitParameters parameters) {
        if (parameters != null) {
            appKey = parameters.appKey;
            channelId = parameters.channelId;
        }
        if (context != null && !deviceIdStored) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            SharedPreferences prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_DEVICE_ID, null);
            if (TextUtils.isEmpty(stored)) {
                // An id already handed out in this process becomes the stored one.
                stored = deviceId != null ? deviceId : newId();
                prefs.edit().putString(KEY_DEVICE_ID, stored).apply();
            }
            deviceId = stored;
            deviceIdStored = true;
        }
        log("init appKey=" + appKey + " channel=" + channelId);
    }

    /**
     * The id of this install; before initWithKeyAndChannelId, an id for this process. Never null.
     */
    public static synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = newId();
        }
        return deviceId;
    }

    /**
     * No telephony here, so there is no second IMEI.
     */
    public static String getImei2() {
        return "";
    }

    public static synchronized void setRegisterWithAccountID(String accountId) {
        registeredAccountId = accountId;
        log("register " + accountId);
    }

    public static synchronized void setLoginSuccessBusiness(String accountId) {
        loggedInAccountId = accountId;
        log("login " + accountId);
    }

    public static synchronized void setOrder(String orderId, String currency, float amount) {
        lastOrder = orderId + " " + amount + " " + currency;
        log("order " + lastOrder);
    }

    public static synchronized void setPayment(String orderId, String payType, String currency, float amount) {
        lastPayment = orderId + " " + payType + " " + amount + " " + currency;
        log("payment " + lastPayment);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}

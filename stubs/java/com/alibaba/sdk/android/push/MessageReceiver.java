// Stand-in for the Aliyun mobile push SDK receiver base (com.alibaba.sdk.android.push.MessageReceiver);
// not the real SDK. No push server delivers anything here: a sender (a test or the app's own code)
// broadcasts an Intent built with the constants below, and onReceive hands it to the matching hook.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    private static final String TAG = "MessageReceiver";

    /** A notification or a data message arrived; EXTRA_TYPE says which. */
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    /** The user tapped a notification; EXTRA_OPEN_TYPE says what the tap does. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    /** The user removed a notification. */
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    /** String, for ACTION_RECEIVE: one of TYPE_NOTIFICATION, TYPE_NOTIFICATION_IN_APP, TYPE_MESSAGE. */
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_NOTIFICATION = "notification";
    /** A notification received while the app is in front, handed to the app instead of shown. */
    public static final String TYPE_NOTIFICATION_IN_APP = "notificationInApp";
    public static final String TYPE_MESSAGE = "message";

    /** String: id of the notification or message. */
    public static final String EXTRA_MESSAGE_ID = "messageId";
    /** String: notification or message title. */
    public static final String EXTRA_TITLE = "title";
    /** String: notification text. */
    public static final String EXTRA_SUMMARY = "summary";
    /** String: data message body. */
    public static final String EXTRA_CONTENT = "content";
    /** String: the notification's extra parameters as a JSON object of string values. */
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    /** int: what a tap on the notification does, one of the OPEN_TYPE_ values. */
    public static final String EXTRA_OPEN_TYPE = "openType";
    /** String: activity to open (OPEN_TYPE_ACTIVITY). */
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    /** String: url to open (OPEN_TYPE_URL). */
    public static final String EXTRA_OPEN_URL = "openUrl";

    public static final int OPEN_TYPE_APP = 1;
    public static final int OPEN_TYPE_ACTIVITY = 2;
    public static final int OPEN_TYPE_URL = 3;
    public static final int OPEN_TYPE_NO_ACTION = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                String type = intent.getStringExtra(EXTRA_TYPE);
                if (TYPE_MESSAGE.equals(type)) {
                    onMessage(context, new CPushMessage(messageId, title, intent.getStringExtra(EXTRA_CONTENT)));
                } else if (TYPE_NOTIFICATION_IN_APP.equals(type)) {
                    onNotificationReceivedInApp(context, title, summary, parseExtraMap(extraMap),
                            intent.getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_APP),
                            intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
                } else if (TYPE_NOTIFICATION.equals(type)) {
                    onNotification(context, title, summary, parseExtraMap(extraMap));
                } else {
                    Log.w(TAG, "unknown push type: " + type);
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                if (intent.getIntExtra(EXTRA_OPEN_TYPE, OPEN_TYPE_APP) == OPEN_TYPE_NO_ACTION) {
                    onNotificationClickedWithNoAction(context, title, summary, extraMap);
                } else {
                    onNotificationOpened(context, title, summary, extraMap);
                }
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, messageId);
                break;
            default:
                break;
        }
    }

    /** A notification arrived. */
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    /** A data message arrived. */
    protected void onMessage(Context context, CPushMessage message) {
    }

    /** A notification was tapped; extraMap is the raw JSON of its extra parameters. */
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    /** A notification whose tap does nothing was tapped. */
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    /** A notification arrived while the app is in front. */
    protected void onNotificationReceivedInApp(Context context, String title, String summary,
                                               Map<String, String> extraMap, int openType,
                                               String openActivity, String openUrl) {
    }

    /** A notification was removed by the user. */
    protected void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * Reads a JSON object of string values; a missing or malformed value gives an empty map.
     */
    static Map<String, String> parseExtraMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : object.get(key).toString());
            }
        } catch (JSONException e) {
            Log.w(TAG, "malformed extra map: " + json, e);
        }
        return map;
    }
}

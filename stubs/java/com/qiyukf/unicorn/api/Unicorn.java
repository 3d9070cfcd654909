// Stand-in for the NetEase QiYu (Unicorn) customer-service SDK entry point
// (com.qiyukf.unicorn.api.Unicorn). It is not the real SDK: no chat service is reachable from
// this build, so it only keeps the configuration, the user info and the unread-count listeners
// in memory, reports no messages and tells the user that customer service is unavailable.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

import com.qiyukf.unicorn.api.msg.UnicornMessage;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Unicorn {

    private static final String UNAVAILABLE_TEXT = "此处暂不支持在线客服";

    private static Context appContext;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static boolean notificationEnabled;
    private static volatile boolean initialized;
    private static final Set<UnreadCountChangeListener> unreadListeners = new CopyOnWriteArraySet<>();

    private Unicorn() {
    }

    /**
     * Keeps the configuration in memory and marks the SDK as initialised.
     */
    public static synchronized boolean config(Context context, String key, YSFOptions ysfOptions,
                                              UnicornImageLoader loader) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        initialized = true;
        return true;
    }

    public static synchronized void initSdk() {
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * Keeps the identity of the current user; null clears it.
     */
    public static synchronized boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    /**
     * No chat service can be reached here: shows a short notice on the given context and opens
     * nothing.
     */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, UNAVAILABLE_TEXT, Toast.LENGTH_SHORT).show();
    }

    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    /**
     * Registers (register true) or unregisters (false) a listener; a listener registered twice is
     * kept once.
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        if (listener == null) {
            return;
        }
        if (register) {
            // Unlike the real SDK, which reports unread-count changes to these listeners, this
            // stub never calls them.
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    /**
     * No messages are ever received here, so nothing is unread.
     */
    public static int getUnreadCount() {
        return 0;
    }

    /**
     * The last received message, or null when there is none (always the case here).
     */
    public static UnicornMessage queryLastMessage() {
        return null;
    }
}

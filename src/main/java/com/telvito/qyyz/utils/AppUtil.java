package com.telvito.qyyz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.telvito.util.ScreenUtil;

/**
 * App-wide helpers: toasts, leaving the app, the top activity and a few checks. This is the single
 * implementation behind both AppUtil names (com.telvito.util.AppUtil hands on to it).
 */
public class AppUtil {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * volatile keeps the double-checked locking sound: without it, another thread could see a
     * partly built instance.
     */
    private static volatile AppUtil instance;

    /**
     * Toasts need a looper, so calls from worker threads are posted to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only touched inside show, which always runs on the main thread, so no locking is needed.
     */
    private Toast lastToast;

    private AppUtil() {
    }

    public static AppUtil getInstance() {
        if (instance == null) {
            synchronized (AppUtil.class) {
                if (instance == null) {
                    instance = new AppUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Shows a short toast from any thread; blank text shows nothing. A new toast replaces the one
     * still on screen.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            mainHandler.post(() -> show(msg));
        }
    }

    public void showToast(int msgId) {
        String msg;
        try {
            msg = Utils.getApp().getString(msgId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showToast(msg);
    }

    private void show(String msg) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT);
        lastToast.show();
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exitApp() {
        ActivityUtils.finishAllActivities();
        // finish only requests closing, so activities may not reach onDestroy before the process
        // ends.
        Process.killProcess(Process.myPid());
    }

    /**
     * Whether WeChat is installed (needs a package query for com.tencent.mm on Android 11+).
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Flag 0 asks only whether the package exists; no details are needed.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    /**
     * The activity currently on top, or null when none is running.
     */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * Whether activity is the one currently on top and not finishing.
     */
    public static boolean isActivityTop(Activity activity) {
        // Compared by identity with the tracked top activity.
        return activity != null && !activity.isFinishing() && activity == ActivityUtils.getTopActivity();
    }
}

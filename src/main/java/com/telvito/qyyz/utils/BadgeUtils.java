package com.telvito.qyyz.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Locale;

/**
 * Launcher icon badge count. Launchers with a public badge interface (Huawei/Honor provider, the
 * Samsung/LG/Sony-style BADGE_COUNT_UPDATE broadcast, vivo and OPPO broadcasts) get the count;
 * elsewhere (stock Android, Xiaomi, which badges from notifications) it is a no-op.
 */
public class BadgeUtils {

    private BadgeUtils() {
    }

    /**
     * Sets the badge to count (0 clears it).
     */
    public static synchronized void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        // Negative counts become 0, which clears the badge.
        int value = Math.max(0, count);
        ComponentName launcher = getLauncherComponent(context);
        // Without a launch activity there is no class name for the badge, so nothing is sent.
        if (launcher == null) {
            return;
        }
        // Locale.ROOT keeps the match independent of the device language, which can change how
        // letters are lower-cased.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        try {
            // Honor devices go to the same launcher provider as Huawei.
            if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                setHuaweiBadge(context, launcher, value);
            } else if (manufacturer.contains("vivo")) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("className", launcher.getClassName());
                intent.putExtra("notificationNum", value);
                context.sendBroadcast(intent);
            } else if (manufacturer.contains("oppo")) {
                Intent intent = new Intent("com.oppo.unsettledevent");
                intent.putExtra("pakeageName", context.getPackageName());
                intent.putExtra("number", value);
                intent.putExtra("upgradeNumber", value);
                context.sendBroadcast(intent);
            } else if (manufacturer.contains("xiaomi")) {
                // MIUI shows the count of the app's notifications; nothing to send here.
            } else {
                // Fallback broadcast; launchers that do not listen for it simply ignore it.
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", value);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Launchers without the interface reject the call; the badge simply stays as it is.
            e.printStackTrace();
        }
    }

    private static void setHuaweiBadge(Context context, ComponentName launcher, int count) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcher.getClassName());
        extra.putInt("badgenumber", count);
        // call throws when the provider is missing or refuses; setCount catches that.
        context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, extra);
    }

    private static ComponentName getLauncherComponent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getComponent can also be null, which setCount treats as having no launcher.
        return launchIntent == null ? null : launchIntent.getComponent();
    }
}

/*
 * Stand-in for AndroidAutoSize's ScreenUtils (me.jessyan.autosize.utils, JCenter/JitPack only,
 * not served on Maven Central), written from the app's callers: the status bar height.
 */
package me.jessyan.autosize.utils;

import android.content.res.Resources;

public final class ScreenUtils {
    /** Status bar height in dp used when the system does not declare one (Android's default). */
    private static final int DEFAULT_STATUS_BAR_DP = 24;

    private ScreenUtils() {
    }

    /** The system's status_bar_height dimension in pixels. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int height = resources.getDimensionPixelSize(id);
            if (height > 0) {
                return height;
            }
        }
        return (int) (DEFAULT_STATUS_BAR_DP * resources.getDisplayMetrics().density + 0.5f);
    }
}

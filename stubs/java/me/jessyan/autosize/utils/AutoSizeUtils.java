/*
 * Stand-in for AndroidAutoSize's AutoSizeUtils (me.jessyan.autosize.utils, JCenter/JitPack only,
 * not served on Maven Central), written from the app's callers: dp to pixel conversion with the
 * context's display density. (The library's global density rescaling is not part of this.)
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** Pixels for a dp value, rounded to the nearest pixel. */
    public static int dp2px(Context context, float value) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (value * resources.getDisplayMetrics().density + 0.5f);
    }
}

package com.telvito.util;

import android.app.Activity;

/**
 * Name kept for ApiHttpUtil (same package) and GroupBookingActivity. The one implementation is
 * com.telvito.qyyz.utils.AppUtil; these calls hand on to it.
 */
public class AppUtil {

    /**
     * Static holder only; both methods pass straight on to com.telvito.qyyz.utils.AppUtil.
     */
    private AppUtil() {
    }

    /**
     * The activity currently on top, or null when none is running.
     */
    public static Activity getActivity() {
        return com.telvito.qyyz.utils.AppUtil.getTopActivity();
    }

    /**
     * Whether activity is the one currently on top (and not finishing).
     */
    public static boolean isActivityTop(Activity activity) {
        return com.telvito.qyyz.utils.AppUtil.isActivityTop(activity);
    }
}

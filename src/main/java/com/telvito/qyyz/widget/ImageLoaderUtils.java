/*
 * Reports whether an image request may proceed for a context. It returns false when the context is
 * an Activity, or directly wraps one, that is finishing or destroyed. It returns true for any
 * other context, including an Activity wrapped more than one level deep.
 */
package com.telvito.qyyz.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {

        if (context instanceof Activity) {
            return !isDestroy(((Activity) context));
        } else if (context instanceof ContextWrapper) {
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

}

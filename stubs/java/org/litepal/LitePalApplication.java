/*
 * Stand-in for LitePal 3.x's LitePalApplication (org.litepal, JCenter only, not served on Maven
 * Central), written from the app's callers: only the static access to the context that
 * LitePal.initialize was given.
 */
package org.litepal;

import android.content.Context;

/**
 * Unlike the library's LitePalApplication, this class does not extend Application.
 */
public class LitePalApplication {
    private static volatile Context sContext;

    protected LitePalApplication() {
    }

    static void setContext(Context context) {
        sContext = context;
    }

    /**
     * The context given to LitePal.initialize; before that, the running application (looked up
     * through ActivityThread), or null when even that is unavailable.
     */
    public static Context getContext() {
        Context context = sContext;
        if (context != null) {
            return context;
        }
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

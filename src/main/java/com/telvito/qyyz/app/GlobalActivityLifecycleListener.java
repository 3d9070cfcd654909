package com.telvito.qyyz.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvito.qyyz.utils.BadgeUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Registered by App.initSDK. Watches which activities are started to see the app come back to
 * the foreground, and then clears the launcher badge that MyMessageReceiver sets for a push
 * notification (SplashActivity clears it only on a cold start).
 */
public class GlobalActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities between onStart and onStop. A set, not a counter, so an activity started before
     * registration (the splash) cannot make the count wrong when it stops.
     */
    private final Set<Activity> startedActivities = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The set is checked before adding: empty means no activity of the app was started, so
        // this start is a return to the foreground, or the first start after registration.
        boolean wasInBackground = startedActivities.isEmpty();
        startedActivities.add(activity);
        if (wasInBackground) {
            BadgeUtils.setCount(0, activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Removing an activity that was never added, such as one started before registration, does
        // nothing. Entries of collected activities drop out of the weak map.
        startedActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}

/*
 * Supplies the activity as the activity-scoped Context qualified "Activity", so objects injected
 * through an ActivityComponent get the screen itself, not the application Context.
 */
package com.telvito.qyyz.di.module;

import android.app.Activity;
import android.content.Context;

import com.telvito.qyyz.di.scope.ActivityScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Module;
import dagger.Provides;

/**
 * Per-activity bindings; the activity passes itself when building its ActivityComponent.
 */
@Module
public class ActivityModule {
    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    @ActivityScope
    @ContextLife("Activity")
    public Context provideActivityContext() {
        return mActivity;
    }
}

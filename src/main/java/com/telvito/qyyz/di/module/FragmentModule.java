package com.telvito.qyyz.di.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.telvito.qyyz.di.scope.ContextLife;
import com.telvito.qyyz.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Per-fragment bindings; DaggerFragment passes itself when building its FragmentComponent.
 */
@Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The activity hosting the fragment; null while the fragment is not attached, which the
     * generated factory reports at once.
     */
    @Provides
    @FragmentScope
    @ContextLife("Fragment")
    public Context provideActivityContext() {
        return mFragment.getActivity();
    }

    /**
     * Scoped like the Context, one per FragmentComponent. Unlike the Context, this works before
     * the fragment is attached.
     */
    @Provides
    @FragmentScope
    public Fragment provideFragment() {
        return mFragment;
    }
}

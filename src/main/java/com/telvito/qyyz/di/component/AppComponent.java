package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.di.scope.AppScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Component;

/**
 * Application-wide component, built once by App (DaggerAppComponent). The activity and fragment
 * components depend on it and can only reach what is exposed here.
 */
@AppScope
@Component(modules = AppModule.class)
public interface AppComponent {

    /**
     * The application Context, for objects that outlive any single screen.
     */
    @ContextLife("Application")
    Context getApplicationContext();

    /**
     * The single DataManager of the app (network requests and local data).
     */
    DataManager getDataManager();
}

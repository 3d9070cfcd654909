/*
 * Declares the application-wide bindings: the application Context, a DataApi made from the shared
 * RetrofitManager, the HTTP and database helper interfaces bound to their concrete classes, and a
 * DataManager built from both helpers. Each provider is application scoped, so one component hands
 * out a single instance of each.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import com.telvito.qyyz.app.App;
import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl;
import com.telvito.qyyz.core.http.DataApi;
import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;
import com.telvito.qyyz.core.http.RetrofitManager;
import com.telvito.qyyz.di.scope.AppScope;
import com.telvito.qyyz.di.scope.ContextLife;

import dagger.Provides;

/**
 * 管理 数据存取层
 */

@dagger.Module
public class AppModule {
    private final App application;

    public AppModule(App application) {
        this.application = application;
    }
    /**
     * Qualified as "Application" so that requests for this qualified Context get the application
     * one.
     */
    @ContextLife("Application")
    @AppScope
    @Provides
    public Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    @AppScope
    @Provides
    public DataApi provideApi() {
        return RetrofitManager.getInstance().create(DataApi.class);
    }

    /***************************接口管理****************************/

    @AppScope
    @Provides
    public HttpHelper provideHttpHelper(HttpHelperImpl appHttpHelper) {
        return appHttpHelper;
    }

    @AppScope
    @Provides
    public DatabaseHelper provideDatabaseHelper(DatabaseHelperImpl appDbHelper) {
        return appDbHelper;
    }
    /**
     * Takes the bound interfaces rather than the concrete classes, so changing a helper binding
     * above changes what DataManager receives.
     */
    @AppScope
    @Provides
    public DataManager provideDataManager(HttpHelper mHttpHelper, DatabaseHelper mDatabaseHelper) {
        return new DataManager(mHttpHelper, mDatabaseHelper);
    }


}

/*
 * Implements AppComponent by wiring AppModule provider factories into a lazily built graph, in
 * which DataManager sits on an HttpHelper backed by DataApi and on a DatabaseHelper. The Builder
 * must receive an AppModule before build, and the constructor then runs initialize exactly once.
 * Each exposed object is created on its first get() and reused for the life of this component
 * instance.
 */
package com.telvito.qyyz.di.component;

import android.content.Context;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl_Factory;
import com.telvito.qyyz.core.http.DataApi;
import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;
import com.telvito.qyyz.core.http.HttpHelperImpl_Factory;
import com.telvito.qyyz.di.module.AppModule;
import com.telvito.qyyz.di.module.AppModule_ProvideApiFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideApplicationContextFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideDataManagerFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideDatabaseHelperFactory;
import com.telvito.qyyz.di.module.AppModule_ProvideHttpHelperFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned afterwards.
   */
  private Provider<DataApi> provideApiProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<HttpHelperImpl> httpHelperImplProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory captures the provider objects
   * passed to it. Building provideDataManagerProvider before the helper providers would hand it
   * null references. Only provider chains are built here; no module method runs yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result with thread-safe locking: two calls to
    // getApplicationContext invoke the factory once and return the same object.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideApiProvider =
        DoubleCheck.provider(AppModule_ProvideApiFactory.create(builder.appModule));

    // This provider is not wrapped, so each get makes a new HttpHelperImpl. Its only consumer is
    // the cached HttpHelper provider, however, so in practice one instance is made per component.
    this.httpHelperImplProvider = HttpHelperImpl_Factory.create(provideApiProvider);

    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(builder.appModule, httpHelperImplProvider));

    // The database helper factory takes no providers, so it has no injected dependencies.
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideDatabaseHelperFactory.create(
                builder.appModule, DatabaseHelperImpl_Factory.create()));

    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(
                builder.appModule, provideHttpHelperProvider, provideDatabaseHelperProvider));
  }

  @Override
  public Context getApplicationContext() {
    // Each call delegates to the memoized provider, so callers always share one instance per
    // component.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    // Tracing the first call: the DataManager factory pulls HttpHelper, which creates
    // HttpHelperImpl with the cached DataApi, and pulls DatabaseHelper, then builds one
    // DataManager. Later calls return that same object.
    return provideDataManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Without this check the factories would capture a null module and fail only later, on first
      // use.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument is rejected immediately rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

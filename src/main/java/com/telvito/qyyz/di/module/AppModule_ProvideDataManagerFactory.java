/*
 * Builds a DataManager by pulling an HttpHelper and a DatabaseHelper from their providers and
 * passing both to AppModule.provideDataManager. The result is null-checked, so a module returning
 * null fails at once with a NullPointerException.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.DataManager;
import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public AppModule_ProvideDataManagerFactory(AppModule module,
      Provider<HttpHelper> httpHelperProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  /**
   * Both providers are asked again on every call, the HTTP helper first, and this factory keeps no
   * copy of what it returns.
   */
  @Override
  public DataManager get() {
    return provideDataManager(module, httpHelperProvider.get(), databaseHelperProvider.get());
  }

  public static AppModule_ProvideDataManagerFactory create(AppModule module,
      Provider<HttpHelper> httpHelperProvider, Provider<DatabaseHelper> databaseHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider, databaseHelperProvider);
  }

  /**
   * Usable without a factory instance when both helpers are already at hand.
   */
  public static DataManager provideDataManager(AppModule module, HttpHelper mHttpHelper,
      DatabaseHelper mDatabaseHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideDataManager(mHttpHelper, mDatabaseHelper));
  }
}

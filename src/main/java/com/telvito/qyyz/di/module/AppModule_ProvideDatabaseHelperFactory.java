/*
 * Binds the DatabaseHelper interface to a DatabaseHelperImpl: get() takes an implementation from
 * its provider and passes it through AppModule.provideDatabaseHelper, which returns it unchanged,
 * and a null result raises a NullPointerException.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.db.DatabaseHelper;
import com.telvito.qyyz.core.db.DatabaseHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final AppModule module;

  private final Provider<DatabaseHelperImpl> helperProvider;

  public AppModule_ProvideDatabaseHelperFactory(AppModule module,
      Provider<DatabaseHelperImpl> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  /**
   * Calls the helper provider on each get(), because the factory caches nothing itself.
   */
  @Override
  public DatabaseHelper get() {
    return provideDatabaseHelper(module, helperProvider.get());
  }

  public static AppModule_ProvideDatabaseHelperFactory create(AppModule module,
      Provider<DatabaseHelperImpl> helperProvider) {
    return new AppModule_ProvideDatabaseHelperFactory(module, helperProvider);
  }

  public static DatabaseHelper provideDatabaseHelper(AppModule module, DatabaseHelperImpl appDbHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabaseHelper(appDbHelper));
  }
}

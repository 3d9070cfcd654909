/*
 * Supplies the DataApi from AppModule: get() delegates to the static provideApi, which calls the
 * module and throws a NullPointerException on a null result.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.http.DataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiFactory implements Factory<DataApi> {
  private final AppModule module;

  public AppModule_ProvideApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DataApi get() {
    return provideApi(module);
  }

  /**
   * Static entry point that builds the factory for a given module.
   */
  public static AppModule_ProvideApiFactory create(AppModule module) {
    return new AppModule_ProvideApiFactory(module);
  }

  public static DataApi provideApi(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApi());
  }
}

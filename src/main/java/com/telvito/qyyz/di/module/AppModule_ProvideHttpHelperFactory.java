/*
 * Binds the HttpHelper interface to an HttpHelperImpl: get() takes an implementation from its
 * provider and hands it to AppModule.provideHttpHelper, which returns it as is, and a null result
 * raises a NullPointerException.
 */
package com.telvito.qyyz.di.module;

import com.telvito.qyyz.core.http.HttpHelper;
import com.telvito.qyyz.core.http.HttpHelperImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<HttpHelperImpl> helperProvider;

  public AppModule_ProvideHttpHelperFactory(AppModule module,
      Provider<HttpHelperImpl> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public HttpHelper get() {
    return provideHttpHelper(module, helperProvider.get());
  }

  public static AppModule_ProvideHttpHelperFactory create(AppModule module,
      Provider<HttpHelperImpl> helperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, helperProvider);
  }

  /**
   * The module passes appHttpHelper straight through, so the check fails only if the provider
   * supplied null.
   */
  public static HttpHelper provideHttpHelper(AppModule module, HttpHelperImpl appHttpHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpHelper(appHttpHelper));
  }
}

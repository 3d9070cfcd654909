package com.telvito.qyyz.core.http;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for HttpHelperImpl; each get() builds a new instance around the DataApi from the
 * provider, and the single one comes from the scoped HttpHelper binding in DaggerAppComponent.
 */
public final class HttpHelperImpl_Factory implements Factory<HttpHelperImpl> {
  private final Provider<DataApi> dataApiProvider;

  public HttpHelperImpl_Factory(Provider<DataApi> dataApiProvider) {
    this.dataApiProvider = dataApiProvider;
  }

  @Override
  public HttpHelperImpl get() {
    return newInstance(dataApiProvider.get());
  }

  /**
   * Static entry the generated component uses to build this factory. The provider is kept
   * uncalled, so the DataApi is resolved on each get() rather than here.
   */
  public static HttpHelperImpl_Factory create(Provider<DataApi> dataApiProvider) {
    return new HttpHelperImpl_Factory(dataApiProvider);
  }

  public static HttpHelperImpl newInstance(DataApi dataApi) {
    return new HttpHelperImpl(dataApi);
  }
}

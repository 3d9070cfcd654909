/*
 * A Dagger MembersInjector that sets the DataManager on an already built BoxStockPresenter. It
 * delegates to the base presenter's injector, so the same field is set as by the factory. create()
 * only wraps the provider, which is queried on each injectMembers call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxStockPresenter_MembersInjector implements MembersInjector<BoxStockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxStockPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxStockPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxStockPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxStockPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * A Dagger Factory for BoxStockPresenter. get() builds a presenter through the no-argument
 * newInstance() and then sets its DataManager from the held provider, using the base presenter's
 * injector. Each get() call returns a new presenter and asks the provider again.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxStockPresenter_Factory implements Factory<BoxStockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxStockPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxStockPresenter get() {
    BoxStockPresenter instance = newInstance();
    // Injection has to follow construction, because the constructor takes nothing and the
    // presenter's request methods read dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxStockPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxStockPresenter_Factory(dataManagerProvider);
  }

  public static BoxStockPresenter newInstance() {
    return new BoxStockPresenter();
  }
}

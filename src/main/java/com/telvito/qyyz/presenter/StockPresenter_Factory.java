/*
 * Supplies StockPresenter instances to Dagger. get() calls the no-argument constructor and then
 * injects a DataManager from the provider, so each get() returns a new presenter with its
 * dataManager set. create() wraps a provider in a factory, while newInstance() leaves dataManager
 * unset.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockPresenter_Factory implements Factory<StockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StockPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StockPresenter get() {
    StockPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static StockPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StockPresenter_Factory(dataManagerProvider);
  }

  public static StockPresenter newInstance() {
    return new StockPresenter();
  }
}

/*
 * Injects the DataManager into a StockPresenter that already exists, through
 * BasePresenter_MembersInjector, because the field belongs to the base class. The provider is
 * asked on every injectMembers call, and the presenter gets whatever instance it returns at that
 * moment.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StockPresenter_MembersInjector implements MembersInjector<StockPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StockPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StockPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new StockPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StockPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

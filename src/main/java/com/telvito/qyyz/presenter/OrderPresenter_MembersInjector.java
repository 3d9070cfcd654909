/*
 * Sets dataManager on an OrderPresenter that already exists, for cases where Dagger did not
 * construct it. Each call takes a fresh value from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OrderPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OrderPresenter instance) {
    // Only dataManager is injected, through BasePresenter's injector; OrderPresenter adds no
    // injected fields of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

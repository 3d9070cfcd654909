/*
 * A Dagger MembersInjector that sets the DataManager on an existing CashierPresenter. It delegates
 * to the base presenter's injector and asks the provider again on each injectMembers call.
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
public final class CashierPresenter_MembersInjector implements MembersInjector<CashierPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CashierPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CashierPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CashierPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CashierPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Dagger members injector that sets the DataManager on an already-built AccountPresenter by
 * delegating to BasePresenter's injector. The provider is queried on every injectMembers call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector implements MembersInjector<AccountPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AccountPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new AccountPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AccountPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

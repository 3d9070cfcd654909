/*
 * Dagger factory that builds an AccountPresenter with its no-argument constructor, then injects
 * the DataManager from the provider. Each get() call yields a new presenter. newInstance alone
 * skips injection.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public AccountPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountPresenter get() {
    AccountPresenter instance = newInstance();
    // The constructor takes no arguments, so the DataManager must arrive by member injection after
    // construction.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static AccountPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new AccountPresenter_Factory(dataManagerProvider);
  }

  public static AccountPresenter newInstance() {
    return new AccountPresenter();
  }
}

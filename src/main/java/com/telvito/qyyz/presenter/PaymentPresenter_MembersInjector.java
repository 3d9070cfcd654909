/*
 * Sets dataManager on a PaymentPresenter that already exists, through BasePresenter's injector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentPresenter_MembersInjector implements MembersInjector<PaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentPresenter instance) {
    // Each call takes a fresh value from the provider. dataManager is the only member injected.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

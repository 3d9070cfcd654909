/*
 * Builds PaymentPresenter instances for Dagger. Each get() creates a new presenter and sets its
 * dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentPresenter_Factory implements Factory<PaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Injection follows construction, so dataManager is set before the instance is returned.
    PaymentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentPresenter_Factory(dataManagerProvider);
  }

  public static PaymentPresenter newInstance() {
    return new PaymentPresenter();
  }
}

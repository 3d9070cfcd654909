/*
 * A Dagger Factory for CashierPresenter. get() constructs the presenter through newInstance() and
 * then sets its DataManager from the provider via the base presenter's injector, returning a new
 * instance each time.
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
public final class CashierPresenter_Factory implements Factory<CashierPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CashierPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CashierPresenter get() {
    CashierPresenter instance = newInstance();
    // Runs after construction, so the DataManager is set before the caller receives the presenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CashierPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CashierPresenter_Factory(dataManagerProvider);
  }

  public static CashierPresenter newInstance() {
    return new CashierPresenter();
  }
}

/*
 * Supplies WelfarePresenter instances to Dagger. get() first builds the presenter through its
 * no-argument constructor and then field-injects the DataManager taken from the provider.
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
public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WelfarePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelfarePresenter get() {
    WelfarePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static WelfarePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WelfarePresenter_Factory(dataManagerProvider);
  }

  // Returns a bare presenter whose dataManager is still unset; it must be injected before any
  // welfare request is made.
  public static WelfarePresenter newInstance() {
    return new WelfarePresenter();
  }
}

/*
 * Dagger factory that makes a new FirstOrderFreePresenter on each get call, using the no-argument
 * constructor and then setting the inherited dataManager from a fresh provider.get().
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstOrderFreePresenter_Factory implements Factory<FirstOrderFreePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstOrderFreePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FirstOrderFreePresenter get() {
    FirstOrderFreePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  // Only wraps the provider; nothing is built until get is called.
  public static FirstOrderFreePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FirstOrderFreePresenter_Factory(dataManagerProvider);
  }

  public static FirstOrderFreePresenter newInstance() {
    return new FirstOrderFreePresenter();
  }
}

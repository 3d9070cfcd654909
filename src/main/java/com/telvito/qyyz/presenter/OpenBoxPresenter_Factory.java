/*
 * Creates OpenBoxPresenter instances for Dagger. get() first builds the presenter with newInstance
 * and then injects the DataManager taken from the provider, so the returned presenter is ready to
 * make requests.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenBoxPresenter_Factory implements Factory<OpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OpenBoxPresenter get() {
    OpenBoxPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static OpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OpenBoxPresenter_Factory(dataManagerProvider);
  }

  /**
   * Construction only; the presenter's dataManager is not set here.
   */
  public static OpenBoxPresenter newInstance() {
    return new OpenBoxPresenter();
  }
}

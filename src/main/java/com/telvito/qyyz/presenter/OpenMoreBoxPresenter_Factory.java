/*
 * Makes OpenMoreBoxPresenter instances for Dagger. get() constructs the presenter through
 * newInstance and then sets its dataManager from the provider through
 * BasePresenter_MembersInjector, so each get() returns a separate, injected presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenMoreBoxPresenter_Factory implements Factory<OpenMoreBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenMoreBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OpenMoreBoxPresenter get() {
    OpenMoreBoxPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static OpenMoreBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OpenMoreBoxPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs the presenter without any injection, so dataManager remains unset.
   */
  public static OpenMoreBoxPresenter newInstance() {
    return new OpenMoreBoxPresenter();
  }
}

/*
 * Creates NewOpenBoxPresenter objects for Dagger. get() constructs a presenter with no arguments
 * and then assigns a DataManager from the provider, so every call yields a separate, ready
 * presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOpenBoxPresenter_Factory implements Factory<NewOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewOpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewOpenBoxPresenter get() {
    NewOpenBoxPresenter instance = newInstance();
    // The dependency is set after construction, and a value is fetched from the provider on each
    // get().
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewOpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewOpenBoxPresenter_Factory(dataManagerProvider);
  }

  public static NewOpenBoxPresenter newInstance() {
    return new NewOpenBoxPresenter();
  }
}

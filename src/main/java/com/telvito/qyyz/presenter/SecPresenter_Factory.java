/*
 * Builds SecPresenter instances for Dagger. get() constructs the presenter with its empty
 * constructor and then sets the inherited data manager from the provider, so the returned instance
 * can call getConfig.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecPresenter_Factory implements Factory<SecPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SecPresenter get() {
    SecPresenter instance = newInstance();
    // The provider is read once for each instance built.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SecPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SecPresenter_Factory(dataManagerProvider);
  }

  public static SecPresenter newInstance() {
    return new SecPresenter();
  }
}

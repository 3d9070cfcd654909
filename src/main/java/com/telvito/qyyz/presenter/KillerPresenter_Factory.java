/*
 * Builds KillerPresenter instances by constructing one and then injecting a DataManager from the
 * held provider through BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KillerPresenter_Factory implements Factory<KillerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public KillerPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Construction comes before injection, and the provider is queried again on every call, so each
   * presenter gets its own freshly drawn DataManager reference.
   */
  @Override
  public KillerPresenter get() {
    KillerPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static KillerPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new KillerPresenter_Factory(dataManagerProvider);
  }

  /**
   * The returned presenter has no DataManager until one is injected.
   */
  public static KillerPresenter newInstance() {
    return new KillerPresenter();
  }
}

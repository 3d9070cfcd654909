/*
 * Dagger factory for WelfareFragPresenter, built in two steps on each get(): newInstance calls the
 * empty constructor, then the members injector sets the DataManager taken from the provider.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This creates a WelfareFragPresenter and then injects dataManager, which the constructor does not set.
 */
public final class WelfareFragPresenter_Factory implements Factory<WelfareFragPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WelfareFragPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WelfareFragPresenter get() {
    WelfareFragPresenter instance = newInstance();
    // Each call asks the provider anew, so whether presenters share one DataManager depends on
    // that provider.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static WelfareFragPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WelfareFragPresenter_Factory(dataManagerProvider);
  }

  /**
   * Skips injection, so a presenter made this way has no DataManager until one is injected.
   */
  public static WelfareFragPresenter newInstance() {
    return new WelfareFragPresenter();
  }
}

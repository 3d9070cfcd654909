/*
 * Builds OrderPresenter instances for Dagger. Each get() creates a new presenter through
 * newInstance and sets its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenter_Factory implements Factory<OrderPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OrderPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderPresenter get() {
    // The constructor takes no arguments, so dataManager is set afterwards. A presenter only
    // becomes usable once injectDataManager has run.
    OrderPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static OrderPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OrderPresenter_Factory(dataManagerProvider);
  }

  /**
   * Plain construction with no injection. Callers must supply dataManager themselves.
   */
  public static OrderPresenter newInstance() {
    return new OrderPresenter();
  }
}

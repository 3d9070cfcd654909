/*
 * Builds HomePresenter instances for dependency injection. The instance is created first and then
 * has its DataManager assigned through BasePresenter_MembersInjector, using a value drawn from the
 * held provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call creates a new presenter and draws a new value from dataManagerProvider. Injection
   * must follow construction, because the constructor leaves dataManager unset.
   */
  @Override
  public HomePresenter get() {
    HomePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the given provider in a new factory.
   */
  public static HomePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter with no DataManager assigned. Callers using it directly must inject the
   * DataManager themselves before any request method runs.
   */
  public static HomePresenter newInstance() {
    return new HomePresenter();
  }
}

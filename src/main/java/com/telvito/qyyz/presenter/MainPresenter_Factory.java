/*
 * Builds MainPresenter instances for Dagger through its Factory interface. Each get call
 * constructs a new presenter with the empty constructor, then injects a DataManager from the
 * provider into the field MainPresenter inherits from BasePresenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs the presenter without injecting anything, so a direct caller must set dataManager
   * itself before any request runs.
   */
  public static MainPresenter newInstance() {
    return new MainPresenter();
  }
}

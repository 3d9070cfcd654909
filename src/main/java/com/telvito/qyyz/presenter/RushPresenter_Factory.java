/*
 * Builds RushPresenter instances for Dagger. get() creates the presenter with its empty
 * constructor, then sets the inherited data manager from the provider, so each returned instance
 * is ready to issue requests.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RushPresenter_Factory implements Factory<RushPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RushPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RushPresenter get() {
    RushPresenter instance = newInstance();
    // Injection happens after construction, so dataManager is not yet set while the constructor
    // runs.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RushPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RushPresenter_Factory(dataManagerProvider);
  }

  public static RushPresenter newInstance() {
    return new RushPresenter();
  }
}

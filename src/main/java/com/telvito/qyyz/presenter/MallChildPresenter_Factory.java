/*
 * Builds MallChildPresenter instances for Dagger. Each get call constructs a new presenter through
 * newInstance, then injects a DataManager from the provider into the field it inherits from
 * BasePresenter, because the constructor takes no arguments.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MallChildPresenter_Factory implements Factory<MallChildPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallChildPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MallChildPresenter get() {
    MallChildPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MallChildPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MallChildPresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a presenter without its DataManager, which must be injected before any request method
   * runs.
   */
  public static MallChildPresenter newInstance() {
    return new MallChildPresenter();
  }
}

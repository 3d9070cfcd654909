/*
 * Builds ProcessPresenter instances for the dependency graph. get() constructs a new presenter
 * with the no-argument constructor, then fetches a DataManager from the provider and passes it to
 * the base-class injector, so dataManager is set before any network method runs. Each get() call
 * returns a separate presenter instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessPresenter_Factory implements Factory<ProcessPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProcessPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProcessPresenter get() {
    ProcessPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProcessPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProcessPresenter_Factory(dataManagerProvider);
  }

  public static ProcessPresenter newInstance() {
    return new ProcessPresenter();
  }
}

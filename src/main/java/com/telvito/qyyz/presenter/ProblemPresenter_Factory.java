/*
 * Builds ProblemPresenter instances for the dependency graph. get() constructs a new presenter
 * with the no-argument constructor, then fetches a DataManager from the provider and hands it to
 * the base-class injector, so dataManager is set before getListData or getServerUrl can run. Every
 * get() call returns a separate presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProblemPresenter_Factory implements Factory<ProblemPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProblemPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProblemPresenter get() {
    ProblemPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProblemPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProblemPresenter_Factory(dataManagerProvider);
  }

  public static ProblemPresenter newInstance() {
    return new ProblemPresenter();
  }
}

/*
 * Sets dataManager on an existing ProcessPresenter. injectMembers takes a DataManager from the
 * provider on each call and passes it to the base-class injector, the same step the factory's
 * get() performs after constructing the presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessPresenter_MembersInjector implements MembersInjector<ProcessPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProcessPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProcessPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new ProcessPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProcessPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

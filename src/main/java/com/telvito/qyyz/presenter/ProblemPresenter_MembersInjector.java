/*
 * Sets dataManager on a ProblemPresenter built elsewhere. injectMembers takes a DataManager from
 * the provider on each call and passes it to the base-class injector, the same step the factory's
 * get() performs after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProblemPresenter_MembersInjector implements MembersInjector<ProblemPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProblemPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProblemPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new ProblemPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProblemPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

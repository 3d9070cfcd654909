/*
 * Builds NewPresenter instances for Dagger. get() constructs one through newInstance and then
 * injects the DataManager taken from the provider, so each get() call yields a new presenter with
 * its dataManager set.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPresenter_Factory implements Factory<NewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewPresenter get() {
    NewPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewPresenter_Factory(dataManagerProvider);
  }

  /**
   * Plain construction with no injection; dataManager stays unset until someone injects it.
   */
  public static NewPresenter newInstance() {
    return new NewPresenter();
  }
}

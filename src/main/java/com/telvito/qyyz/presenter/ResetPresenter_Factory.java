/*
 * Builds ResetPresenter instances for Dagger. get() creates the presenter through its no-argument
 * constructor and then sets its data manager, so the field it inherits from BasePresenter is
 * filled before anyone receives the instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ResetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResetPresenter get() {
    ResetPresenter instance = newInstance();
    // Each get() call reads the provider again; whether the same DataManager comes back depends on
    // how that provider is scoped.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ResetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter_Factory(dataManagerProvider);
  }

  public static ResetPresenter newInstance() {
    return new ResetPresenter();
  }
}

/*
 * Fills the DataManager field of an already constructed MainPresenter, for when Dagger injects
 * into an existing instance instead of creating one.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MainPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MainPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // Each call asks the provider again, so whether the same DataManager is reused depends on the
    // provider's scope.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

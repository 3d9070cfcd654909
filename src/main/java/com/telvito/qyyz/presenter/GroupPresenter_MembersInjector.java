/*
 * Dagger members injector for GroupPresenter. It sets the DataManager on an existing instance
 * through BasePresenter_MembersInjector, the same step the factory runs right after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupPresenter_MembersInjector implements MembersInjector<GroupPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GroupPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new GroupPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GroupPresenter instance) {
    // The provider is asked on every call, so its scope decides whether presenters share one
    // DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Sets the inherited DataManager field on a RushPresenter that already exists. Each injectMembers
 * call reads the provider once and passes the value to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RushPresenter_MembersInjector implements MembersInjector<RushPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RushPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RushPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RushPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RushPresenter instance) {
    // This is the only member set; RushPresenter declares no injected fields of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Dagger factory for GroupPresenter. get runs the no-argument constructor through newInstance,
 * then injects the DataManager through BasePresenter_MembersInjector, so the request methods can
 * use it as soon as the instance is returned.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPresenter_Factory implements Factory<GroupPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GroupPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupPresenter get() {
    GroupPresenter instance = newInstance();
    // A new provider value is taken for each instance. newInstance by itself returns a presenter
    // with no DataManager set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static GroupPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GroupPresenter_Factory(dataManagerProvider);
  }

  public static GroupPresenter newInstance() {
    return new GroupPresenter();
  }
}

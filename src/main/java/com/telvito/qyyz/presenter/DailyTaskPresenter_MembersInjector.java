/*
 * Dagger members injector for DailyTaskPresenter. It sets the DataManager on an existing instance
 * through BasePresenter_MembersInjector and leaves every other field as it is.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTaskPresenter_MembersInjector implements MembersInjector<DailyTaskPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DailyTaskPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DailyTaskPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new DailyTaskPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DailyTaskPresenter instance) {
    // The provider is asked on every call. Re-injecting does not reset the presenter's throttle
    // timestamp.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Dagger factory for DailyTaskPresenter. get calls newInstance for a bare object, then injects the
 * DataManager through BasePresenter_MembersInjector before returning it. create just wraps the
 * provider in a new factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyTaskPresenter_Factory implements Factory<DailyTaskPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public DailyTaskPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DailyTaskPresenter get() {
    DailyTaskPresenter instance = newInstance();
    // The time field keeps its initial 0 here; only the DataManager is injected. Each get returns
    // a separate presenter with its own throttle state.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static DailyTaskPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new DailyTaskPresenter_Factory(dataManagerProvider);
  }

  public static DailyTaskPresenter newInstance() {
    return new DailyTaskPresenter();
  }
}

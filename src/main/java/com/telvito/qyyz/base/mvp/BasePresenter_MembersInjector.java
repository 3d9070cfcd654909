/*
 * Dagger members injector for BasePresenter. On each injectMembers call it fetches a DataManager
 * from the stored Provider and writes it into the presenter's protected dataManager field. It does
 * this through the static injectDataManager.
 */
package com.telvito.qyyz.base.mvp;

import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<V extends BaseContract.BaseView> implements MembersInjector<BasePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  public BasePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static <V extends BaseContract.BaseView> MembersInjector<BasePresenter<V>> create(
      Provider<DataManager> dataManagerProvider) {
    return new BasePresenter_MembersInjector<V>(dataManagerProvider);
  }

  @Override
  public void injectMembers(BasePresenter<V> instance) {
    // Provider.get runs once per injection, so whether presenters share one DataManager depends on
    // how the provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static <V extends BaseContract.BaseView> void injectDataManager(BasePresenter<V> instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

/*
 * Assigns the DataManager to a HomePresenter that already exists, by delegating to
 * BasePresenter_MembersInjector.injectDataManager with a value drawn from the stored provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public HomePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HomePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new HomePresenter_MembersInjector(dataManagerProvider);
  }

  /**
   * Each call draws from the provider again, so repeated injection can assign a different
   * DataManager if the provider does not return the same one each time.
   */
  @Override
  public void injectMembers(HomePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

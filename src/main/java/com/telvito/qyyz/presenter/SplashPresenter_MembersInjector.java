/*
 * Injects the DataManager into a SplashPresenter that already exists, through
 * BasePresenter_MembersInjector, because the field belongs to the base class. The provider is
 * asked on every injectMembers call, and the presenter gets whatever instance it returns at that
 * moment.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SplashPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SplashPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

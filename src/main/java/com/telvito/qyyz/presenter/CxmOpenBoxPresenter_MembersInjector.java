/*
 * Dagger members injector for CxmOpenBoxPresenter. It sets the DataManager on an already
 * constructed instance by delegating to BasePresenter_MembersInjector, the same step the matching
 * factory runs after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CxmOpenBoxPresenter_MembersInjector implements MembersInjector<CxmOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CxmOpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CxmOpenBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CxmOpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CxmOpenBoxPresenter instance) {
    // Each call takes a new value from the provider, so injecting twice may replace the
    // DataManager with a different object.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

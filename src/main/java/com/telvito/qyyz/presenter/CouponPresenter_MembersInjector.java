/*
 * Dagger members injector that fills in the DataManager field of a CouponPresenter built
 * elsewhere. injectMembers makes the same BasePresenter_MembersInjector call that the factory
 * makes after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponPresenter_MembersInjector implements MembersInjector<CouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CouponPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CouponPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    // The provider is asked on every injection, so the provider's own scope decides whether
    // instances share one DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

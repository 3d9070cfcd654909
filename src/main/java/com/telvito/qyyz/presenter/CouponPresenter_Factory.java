/*
 * Dagger factory for CouponPresenter. get builds the object with the no-argument constructor
 * through newInstance, then sets its DataManager field through BasePresenter_MembersInjector, so
 * each instance it returns already has its data source.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CouponPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CouponPresenter get() {
    CouponPresenter instance = newInstance();
    // The provider is asked again on every get call. newInstance alone skips this step and leaves
    // the field unset.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CouponPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CouponPresenter_Factory(dataManagerProvider);
  }

  public static CouponPresenter newInstance() {
    return new CouponPresenter();
  }
}

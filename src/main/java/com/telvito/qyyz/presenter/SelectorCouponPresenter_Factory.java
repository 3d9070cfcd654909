/*
 * Builds SelectorCouponPresenter instances for Dagger. get() constructs the presenter, then sets
 * the data manager it inherits from BasePresenter using the provider, so getEffectiveCoupon has a
 * data source as soon as the instance is handed out.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectorCouponPresenter_Factory implements Factory<SelectorCouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectorCouponPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SelectorCouponPresenter get() {
    SelectorCouponPresenter instance = newInstance();
    // The data manager is set after construction, so the constructor cannot use it.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SelectorCouponPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SelectorCouponPresenter_Factory(dataManagerProvider);
  }

  public static SelectorCouponPresenter newInstance() {
    return new SelectorCouponPresenter();
  }
}

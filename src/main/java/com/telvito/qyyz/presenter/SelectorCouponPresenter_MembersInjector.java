/*
 * Sets the inherited DataManager on an existing SelectorCouponPresenter. Each injectMembers call
 * reads the provider once and passes the value, together with the instance, to
 * BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectorCouponPresenter_MembersInjector implements MembersInjector<SelectorCouponPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectorCouponPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SelectorCouponPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SelectorCouponPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SelectorCouponPresenter instance) {
    // Only the base presenter's data manager is set here.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

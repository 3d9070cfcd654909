/*
 * Produces RedeemCouponsPresenter instances for Dagger. get() builds a new presenter with
 * newInstance, then sets its dataManager through BasePresenter_MembersInjector using a value
 * fetched from the provider on that call. Each call therefore yields a separate presenter. create
 * wraps a provider in a factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemCouponsPresenter_Factory implements Factory<RedeemCouponsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RedeemCouponsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RedeemCouponsPresenter get() {
    RedeemCouponsPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RedeemCouponsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RedeemCouponsPresenter_Factory(dataManagerProvider);
  }

  public static RedeemCouponsPresenter newInstance() {
    return new RedeemCouponsPresenter();
  }
}

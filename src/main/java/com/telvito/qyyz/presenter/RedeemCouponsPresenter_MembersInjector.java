/*
 * Fills in the dataManager field of a RedeemCouponsPresenter that already exists. injectMembers
 * asks the provider for a DataManager on each call and passes it to BasePresenter_MembersInjector,
 * the same step the factory performs after construction. create wraps a provider in an injector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemCouponsPresenter_MembersInjector implements MembersInjector<RedeemCouponsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RedeemCouponsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RedeemCouponsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new RedeemCouponsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RedeemCouponsPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Sets the inherited DataManager on a SellGoodsPresenter that already exists. Each injectMembers
 * call takes one value from the provider and passes it to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SellGoodsPresenter_MembersInjector implements MembersInjector<SellGoodsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SellGoodsPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SellGoodsPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SellGoodsPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SellGoodsPresenter instance) {
    // SellGoodsPresenter has no injected members beyond the inherited data manager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

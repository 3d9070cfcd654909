/*
 * Builds SellGoodsPresenter instances for Dagger. get() constructs the presenter with its empty
 * constructor and then sets the inherited data manager from the provider, so upData can post as
 * soon as the instance is returned.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellGoodsPresenter_Factory implements Factory<SellGoodsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SellGoodsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SellGoodsPresenter get() {
    SellGoodsPresenter instance = newInstance();
    // The provider is read once per get() call, after the presenter exists.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SellGoodsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SellGoodsPresenter_Factory(dataManagerProvider);
  }

  public static SellGoodsPresenter newInstance() {
    return new SellGoodsPresenter();
  }
}

/*
 * Dagger factory that makes a new GoodsDetailPresenter on each get call, using the no-argument
 * constructor and then setting the inherited dataManager from a fresh provider.get().
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsDetailPresenter_Factory implements Factory<GoodsDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodsDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoodsDetailPresenter get() {
    GoodsDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  // Only wraps the provider; nothing is built until get is called.
  public static GoodsDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new GoodsDetailPresenter_Factory(dataManagerProvider);
  }

  public static GoodsDetailPresenter newInstance() {
    return new GoodsDetailPresenter();
  }
}

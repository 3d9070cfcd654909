/*
 * Builds ProductPresenter instances for Dagger. get() constructs a new presenter with newInstance,
 * then sets its dataManager through BasePresenter_MembersInjector, so each get() returns a
 * separate presenter holding whatever the provider supplies at that moment. create wraps a
 * provider in a factory.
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
public final class ProductPresenter_Factory implements Factory<ProductPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProductPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProductPresenter get() {
    ProductPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ProductPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ProductPresenter_Factory(dataManagerProvider);
  }

  public static ProductPresenter newInstance() {
    return new ProductPresenter();
  }
}

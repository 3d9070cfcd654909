/*
 * Sets the dataManager field on a ProductPresenter that already exists. injectMembers reads the
 * provider on each call and delegates to BasePresenter_MembersInjector, the same step the factory
 * performs after construction. create wraps a provider in an injector.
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
public final class ProductPresenter_MembersInjector implements MembersInjector<ProductPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ProductPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ProductPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ProductPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ProductPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

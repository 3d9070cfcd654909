/*
 * Dagger members injector for a GoodsDetailPresenter built elsewhere: injectMembers asks the
 * provider for a DataManager on each call and passes it to the base presenter's injector, so
 * dataManager is the only member set.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsDetailPresenter_MembersInjector implements MembersInjector<GoodsDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodsDetailPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GoodsDetailPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new GoodsDetailPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GoodsDetailPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

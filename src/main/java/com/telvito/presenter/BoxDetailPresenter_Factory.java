/*
 * Dagger factory that makes a new BoxDetailPresenter on each get call, using the no-argument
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
public final class BoxDetailPresenter_Factory implements Factory<BoxDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxDetailPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxDetailPresenter get() {
    BoxDetailPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  // Only wraps the provider; nothing is built until get is called.
  public static BoxDetailPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxDetailPresenter_Factory(dataManagerProvider);
  }

  public static BoxDetailPresenter newInstance() {
    return new BoxDetailPresenter();
  }
}

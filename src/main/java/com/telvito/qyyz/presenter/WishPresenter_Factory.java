/*
 * Supplies WishPresenter instances to Dagger. Each call to get() creates a fresh presenter and
 * then injects dataManager into it, since construction alone leaves that field unset.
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
public final class WishPresenter_Factory implements Factory<WishPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WishPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WishPresenter get() {
    WishPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static WishPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WishPresenter_Factory(dataManagerProvider);
  }

  // Plain construction with no injection; a caller using this directly must set dataManager before
  // calling any request method.
  public static WishPresenter newInstance() {
    return new WishPresenter();
  }
}

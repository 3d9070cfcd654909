/*
 * Supplies WebPresenter instances to Dagger. Each get() constructs a new presenter and then sets
 * its dataManager from the provider, because the constructor takes no arguments.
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
public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WebPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public WebPresenter get() {
    WebPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static WebPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new WebPresenter_Factory(dataManagerProvider);
  }

  // Constructs the presenter without injecting dataManager, so the caller must inject it before
  // the presenter makes any request.
  public static WebPresenter newInstance() {
    return new WebPresenter();
  }
}

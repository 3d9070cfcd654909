/*
 * Builds GoodReplacementPresenter instances for Dagger. get() calls the no-argument constructor,
 * then sets dataManager from the provider through BasePresenter_MembersInjector, so each call
 * returns a new, injected presenter. create wraps a provider, and newInstance returns a presenter
 * without injection.
 */
package com.telvito.qyyz.replacementGoods.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodReplacementPresenter_Factory implements Factory<GoodReplacementPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public GoodReplacementPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GoodReplacementPresenter get() {
    GoodReplacementPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static GoodReplacementPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new GoodReplacementPresenter_Factory(dataManagerProvider);
  }

  public static GoodReplacementPresenter newInstance() {
    return new GoodReplacementPresenter();
  }
}

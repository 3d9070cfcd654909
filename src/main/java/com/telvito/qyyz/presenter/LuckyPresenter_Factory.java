/*
 * Dagger factory for LuckyPresenter: each get call constructs a presenter, then sets its
 * dataManager from a provider looked up on every call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This creates a LuckyPresenter and then injects dataManager, which the constructor does not set.
 */
public final class LuckyPresenter_Factory implements Factory<LuckyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LuckyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LuckyPresenter get() {
    LuckyPresenter instance = newInstance();
    // getLuckyRouletteInfo, getLuckyRouletteAward and getLuckyRouletteRecord all call dataManager,
    // so this must run before the presenter is handed out.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static LuckyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LuckyPresenter_Factory(dataManagerProvider);
  }

  public static LuckyPresenter newInstance() {
    return new LuckyPresenter();
  }
}

/*
 * Dagger factory for OpenBoxPresenter: every get() builds a new presenter and fetches a
 * DataManager from the provider again, so nothing is cached.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This creates a OpenBoxPresenter and then injects dataManager, which the constructor does not set.
 */
public final class OpenBoxPresenter_Factory implements Factory<OpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OpenBoxPresenter get() {
    OpenBoxPresenter instance = newInstance();
    // Runs after construction because the field is filled on the finished object, and the
    // presenter has no DataManager before this line.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the provider; no presenter is built until get().
   */
  public static OpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new OpenBoxPresenter_Factory(dataManagerProvider);
  }

  public static OpenBoxPresenter newInstance() {
    return new OpenBoxPresenter();
  }
}

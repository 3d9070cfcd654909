/*
 * Dagger factory for LogisticPresenter: each get call builds an instance with the no-argument
 * constructor and fills its dataManager from the provider, asked anew each time.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This creates a LogisticPresenter and then injects dataManager, which the constructor does not set.
 */
public final class LogisticPresenter_Factory implements Factory<LogisticPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LogisticPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LogisticPresenter get() {
    LogisticPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static LogisticPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LogisticPresenter_Factory(dataManagerProvider);
  }

  /**
   * Builds without injection, so a caller using this directly must set dataManager itself, as get
   * does.
   */
  public static LogisticPresenter newInstance() {
    return new LogisticPresenter();
  }
}

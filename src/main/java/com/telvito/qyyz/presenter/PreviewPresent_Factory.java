/*
 * Builds PreviewPresent instances for the dependency graph. get() creates a fresh presenter
 * through the no-argument constructor, then takes a DataManager from the provider and passes it to
 * the base-class injector, so dataManager is set before any presenter method can run. Each get()
 * call yields a new presenter and a new provider lookup.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewPresent_Factory implements Factory<PreviewPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public PreviewPresent_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PreviewPresent get() {
    PreviewPresent instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PreviewPresent_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PreviewPresent_Factory(dataManagerProvider);
  }

  public static PreviewPresent newInstance() {
    return new PreviewPresent();
  }
}

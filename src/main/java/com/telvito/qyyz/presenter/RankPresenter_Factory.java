/*
 * Supplies RankPresenter instances for Dagger. Each get() call creates a fresh presenter through
 * newInstance and then injects a DataManager taken from the provider via
 * BasePresenter_MembersInjector. The static create method wraps a provider in a new factory.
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
public final class RankPresenter_Factory implements Factory<RankPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RankPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RankPresenter get() {
    RankPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static RankPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new RankPresenter_Factory(dataManagerProvider);
  }

  public static RankPresenter newInstance() {
    return new RankPresenter();
  }
}

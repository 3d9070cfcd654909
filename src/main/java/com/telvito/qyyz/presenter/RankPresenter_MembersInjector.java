/*
 * Injects the dataManager dependency into an existing RankPresenter. injectMembers pulls a
 * DataManager from the provider on every call and hands it to BasePresenter_MembersInjector. The
 * static create method builds an injector around a provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RankPresenter_MembersInjector implements MembersInjector<RankPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RankPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RankPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new RankPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RankPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

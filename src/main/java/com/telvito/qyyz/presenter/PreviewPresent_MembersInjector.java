/*
 * Sets dataManager on a PreviewPresent that already exists. injectMembers asks the provider for a
 * DataManager on every call and passes it to the base-class injector, the same step the factory's
 * get() performs right after construction.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreviewPresent_MembersInjector implements MembersInjector<PreviewPresent> {
  private final Provider<DataManager> dataManagerProvider;

  public PreviewPresent_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PreviewPresent> create(Provider<DataManager> dataManagerProvider) {
    return new PreviewPresent_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PreviewPresent instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

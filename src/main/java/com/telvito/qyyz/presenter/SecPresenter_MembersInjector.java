/*
 * Sets the inherited DataManager on a SecPresenter that already exists. Each injectMembers call
 * reads one value from the provider and passes it to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecPresenter_MembersInjector implements MembersInjector<SecPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SecPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SecPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SecPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SecPresenter instance) {
    // No other members of SecPresenter are injected.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

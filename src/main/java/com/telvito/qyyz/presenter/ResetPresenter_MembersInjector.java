/*
 * Sets the DataManager that ResetPresenter inherits from BasePresenter on an instance that already
 * exists. Each injectMembers call reads one value from the provider and hands it to
 * BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPresenter_MembersInjector implements MembersInjector<ResetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ResetPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ResetPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new ResetPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ResetPresenter instance) {
    // Only the inherited data manager is set here; ResetPresenter itself gets no other members.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Injects the DataManager into an OpenMoreBoxPresenter that already exists. The provider is
 * queried on every injectMembers call, and the value goes to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenMoreBoxPresenter_MembersInjector implements MembersInjector<OpenMoreBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenMoreBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OpenMoreBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new OpenMoreBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OpenMoreBoxPresenter instance) {
    // Only the dataManager field from BasePresenter is filled, because this presenter declares no
    // injected members itself.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

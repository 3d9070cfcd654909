/*
 * Sets the dataManager field on an existing RegisterPresenter. injectMembers fetches a DataManager
 * from the provider on each call and delegates to BasePresenter_MembersInjector, matching the step
 * the factory runs after construction. create wraps a provider in an injector.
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
public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public RegisterPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new RegisterPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

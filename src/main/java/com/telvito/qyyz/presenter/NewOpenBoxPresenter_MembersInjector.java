/*
 * Fills in the DataManager of a NewOpenBoxPresenter that was constructed elsewhere. injectMembers
 * asks the provider for a value on each call and passes it to the base presenter's injector;
 * create wraps the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewOpenBoxPresenter_MembersInjector implements MembersInjector<NewOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewOpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewOpenBoxPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new NewOpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewOpenBoxPresenter instance) {
    // Injection can be repeated, and each repetition takes a fresh value from the provider.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

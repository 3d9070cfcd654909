/*
 * A Dagger members injector for SignPresenter. injectMembers takes a DataManager from the held
 * provider and sets it on an existing instance through BasePresenter_MembersInjector. create only
 * wraps the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignPresenter_MembersInjector implements MembersInjector<SignPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SignPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SignPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SignPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * A Dagger factory for SignPresenter. get constructs a presenter and then injects a DataManager
 * from the provider through BasePresenter_MembersInjector, so each call returns a separate, wired
 * instance. create wraps a provider, and newInstance returns an uninjected presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignPresenter_Factory implements Factory<SignPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SignPresenter get() {
    SignPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SignPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SignPresenter_Factory(dataManagerProvider);
  }

  public static SignPresenter newInstance() {
    return new SignPresenter();
  }
}

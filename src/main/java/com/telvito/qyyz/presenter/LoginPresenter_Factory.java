/*
 * Builds LoginPresenter instances for dependency injection, with each get() creating a new
 * presenter and filling its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This creates a LoginPresenter and then injects dataManager, which the constructor does not set.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    LoginPresenter instance = newInstance();
    // Injection must happen before returning, because the presenter's login and sendCode calls
    // read dataManager, which newInstance leaves unset.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new LoginPresenter_Factory(dataManagerProvider);
  }

  /**
   * Bypasses injection, so a presenter built only here has no dataManager.
   */
  public static LoginPresenter newInstance() {
    return new LoginPresenter();
  }
}

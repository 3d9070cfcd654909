/*
 * Dagger factory for CxmOpenBoxPresenter. get runs the no-argument constructor through
 * newInstance, then injects the DataManager through BasePresenter_MembersInjector, so each
 * returned instance is ready to make requests.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CxmOpenBoxPresenter_Factory implements Factory<CxmOpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CxmOpenBoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CxmOpenBoxPresenter get() {
    CxmOpenBoxPresenter instance = newInstance();
    // A fresh provider lookup happens for each new instance. Callers that use newInstance directly
    // get an object whose DataManager has not been set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CxmOpenBoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CxmOpenBoxPresenter_Factory(dataManagerProvider);
  }

  public static CxmOpenBoxPresenter newInstance() {
    return new CxmOpenBoxPresenter();
  }
}

/*
 * Supplies StarrySkyPresenter instances to Dagger. get() builds one with the no-argument
 * constructor and injects a DataManager from the provider, so each call returns a new presenter
 * that is ready to use. create() wraps a provider in a factory, and newInstance() returns a
 * presenter whose dataManager is still unset.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarrySkyPresenter_Factory implements Factory<StarrySkyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StarrySkyPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StarrySkyPresenter get() {
    StarrySkyPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static StarrySkyPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new StarrySkyPresenter_Factory(dataManagerProvider);
  }

  public static StarrySkyPresenter newInstance() {
    return new StarrySkyPresenter();
  }
}

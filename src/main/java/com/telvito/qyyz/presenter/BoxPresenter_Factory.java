/*
 * Builds BoxPresenter instances for Dagger. The constructor takes no arguments, so get creates the
 * object first and then sets dataManager through BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxPresenter_Factory implements Factory<BoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxPresenter get() {
    BoxPresenter instance = newInstance();
    // Draws a DataManager from the provider on every get, so whether instances share one depends
    // on how the provider is bound.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxPresenter_Factory(dataManagerProvider);
  }

  public static BoxPresenter newInstance() {
    return new BoxPresenter();
  }
}

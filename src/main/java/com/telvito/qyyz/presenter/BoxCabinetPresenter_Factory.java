/*
 * Dagger factory that creates a BoxCabinetPresenter with its no-argument constructor, then injects
 * the DataManager from the provider. Each get() call returns a new presenter. newInstance alone
 * skips injection.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoxCabinetPresenter_Factory implements Factory<BoxCabinetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxCabinetPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BoxCabinetPresenter get() {
    BoxCabinetPresenter instance = newInstance();
    // The DataManager is not a constructor parameter, so it is set by member injection after the
    // presenter exists.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static BoxCabinetPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new BoxCabinetPresenter_Factory(dataManagerProvider);
  }

  public static BoxCabinetPresenter newInstance() {
    return new BoxCabinetPresenter();
  }
}

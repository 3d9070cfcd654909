/*
 * Builds PKGroupBookingPresenter instances for Dagger. Each get() creates a new presenter and sets
 * its dataManager from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PKGroupBookingPresenter_Factory implements Factory<PKGroupBookingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PKGroupBookingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PKGroupBookingPresenter get() {
    // The presenter is built first and dataManager set afterwards, because the constructor takes
    // no arguments.
    PKGroupBookingPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static PKGroupBookingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PKGroupBookingPresenter_Factory(dataManagerProvider);
  }

  /**
   * Construction only. The returned presenter has no dataManager until one is injected.
   */
  public static PKGroupBookingPresenter newInstance() {
    return new PKGroupBookingPresenter();
  }
}

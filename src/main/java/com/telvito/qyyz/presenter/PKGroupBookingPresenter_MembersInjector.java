/*
 * Sets dataManager on a PKGroupBookingPresenter that already exists, through BasePresenter's
 * injector, taking a fresh value from the provider on each call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PKGroupBookingPresenter_MembersInjector implements MembersInjector<PKGroupBookingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PKGroupBookingPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PKGroupBookingPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new PKGroupBookingPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PKGroupBookingPresenter instance) {
    // dataManager is the only member injected.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

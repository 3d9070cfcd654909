/*
 * Dagger members injector that sets the DataManager on an existing BoxCabinetPresenter through
 * BasePresenter's injector. The provider is queried again on each injectMembers call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxCabinetPresenter_MembersInjector implements MembersInjector<BoxCabinetPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxCabinetPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxCabinetPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxCabinetPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxCabinetPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

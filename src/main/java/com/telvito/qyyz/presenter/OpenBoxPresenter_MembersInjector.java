/*
 * Supplies the DataManager to an already constructed OpenBoxPresenter. Each call takes a value
 * from the provider and passes it to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenBoxPresenter_MembersInjector implements MembersInjector<OpenBoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public OpenBoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<OpenBoxPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new OpenBoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(OpenBoxPresenter instance) {
    // Sets only the dataManager field inherited from BasePresenter, since OpenBoxPresenter
    // declares no injected fields.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

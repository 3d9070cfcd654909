/*
 * Sets the DataManager on an existing ManagePresenter. Each injectMembers call pulls a fresh value
 * from the provider and hands it to the BasePresenter injection routine.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagePresenter_MembersInjector implements MembersInjector<ManagePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ManagePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ManagePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ManagePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ManagePresenter instance) {
    // Shares its injection routine with the factory, so both paths set the same field.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

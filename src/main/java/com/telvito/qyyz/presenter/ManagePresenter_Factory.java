/*
 * Creates ManagePresenter objects for Dagger. get() constructs one with newInstance, injects a
 * DataManager taken from the provider, and returns it ready to use.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagePresenter_Factory implements Factory<ManagePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ManagePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ManagePresenter get() {
    ManagePresenter instance = newInstance();
    // Runs after construction because ManagePresenter receives its DataManager by field, not
    // through its constructor.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ManagePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ManagePresenter_Factory(dataManagerProvider);
  }

  public static ManagePresenter newInstance() {
    return new ManagePresenter();
  }
}

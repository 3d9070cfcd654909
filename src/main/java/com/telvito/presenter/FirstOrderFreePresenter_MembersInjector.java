/*
 * Dagger members injector for a FirstOrderFreePresenter built elsewhere: injectMembers asks the
 * provider for a DataManager on each call and passes it to the base presenter's injector, so
 * dataManager is the only member set here.
 */
package com.telvito.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirstOrderFreePresenter_MembersInjector implements MembersInjector<FirstOrderFreePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FirstOrderFreePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FirstOrderFreePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FirstOrderFreePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FirstOrderFreePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

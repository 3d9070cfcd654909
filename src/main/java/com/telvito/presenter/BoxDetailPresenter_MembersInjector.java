/*
 * Dagger members injector for a BoxDetailPresenter built elsewhere: injectMembers asks the
 * provider for a DataManager on each call and passes it to the base presenter's injector, so
 * dataManager is the only member set.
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
public final class BoxDetailPresenter_MembersInjector implements MembersInjector<BoxDetailPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxDetailPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxDetailPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new BoxDetailPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxDetailPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

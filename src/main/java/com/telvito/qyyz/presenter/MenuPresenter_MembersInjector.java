/*
 * Fills in the DataManager of an existing MenuPresenter. Every injectMembers call gets a value
 * from the provider and passes it to the BasePresenter injection routine.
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
public final class MenuPresenter_MembersInjector implements MembersInjector<MenuPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MenuPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MenuPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MenuPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MenuPresenter instance) {
    // Same injection the factory applies after newInstance.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

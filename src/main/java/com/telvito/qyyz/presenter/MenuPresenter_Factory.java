/*
 * Makes MenuPresenter instances for Dagger. get() calls newInstance and then injects a DataManager
 * from the provider, so the presenter is usable once it is returned.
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
public final class MenuPresenter_Factory implements Factory<MenuPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MenuPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MenuPresenter get() {
    MenuPresenter instance = newInstance();
    // The DataManager can only be set after construction because it is a field of the base
    // presenter.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MenuPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MenuPresenter_Factory(dataManagerProvider);
  }

  public static MenuPresenter newInstance() {
    return new MenuPresenter();
  }
}

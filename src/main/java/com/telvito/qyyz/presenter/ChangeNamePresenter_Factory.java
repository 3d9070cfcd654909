package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates ChangeNamePresenter instances and fills in the dataManager field they inherit on each
 * get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeNamePresenter_Factory implements Factory<ChangeNamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangeNamePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ChangeNamePresenter get() {
    ChangeNamePresenter instance = newInstance();
    // The constructor takes no arguments, so dataManager must be set here before postName or
    // postHeaderUrl is called.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static ChangeNamePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new ChangeNamePresenter_Factory(dataManagerProvider);
  }

  public static ChangeNamePresenter newInstance() {
    return new ChangeNamePresenter();
  }
}

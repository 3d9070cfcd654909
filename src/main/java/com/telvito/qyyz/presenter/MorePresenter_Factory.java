/*
 * Builds MorePresenter instances for Dagger. Each get() constructs a presenter and sets its
 * DataManager from the provider before handing it out.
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
public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MorePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MorePresenter get() {
    MorePresenter instance = newInstance();
    // Construction comes first because the DataManager is set on a field, not passed to the
    // constructor.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MorePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MorePresenter_Factory(dataManagerProvider);
  }

  public static MorePresenter newInstance() {
    return new MorePresenter();
  }
}

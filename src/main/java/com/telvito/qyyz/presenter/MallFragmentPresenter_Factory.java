/*
 * Builds MallFragmentPresenter instances for Dagger. get() creates a presenter through the
 * no-argument newInstance and then injects the DataManager from the provider, so the returned
 * presenter already has its dataManager set.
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
public final class MallFragmentPresenter_Factory implements Factory<MallFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MallFragmentPresenter get() {
    MallFragmentPresenter instance = newInstance();
    // Injection has to follow construction because the constructor takes no arguments. A
    // DataManager is requested from the provider on every get() call.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MallFragmentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MallFragmentPresenter_Factory(dataManagerProvider);
  }

  // Plain construction with no injection; callers of this method must set dataManager themselves.
  public static MallFragmentPresenter newInstance() {
    return new MallFragmentPresenter();
  }
}

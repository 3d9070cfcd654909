/*
 * A Dagger factory for SettingPresenter. get constructs a presenter, then injects a DataManager
 * from the provider through BasePresenter_MembersInjector, returning a new instance each call.
 * create wraps a provider, and newInstance skips the injection step.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SettingPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_Factory(dataManagerProvider);
  }

  public static SettingPresenter newInstance() {
    return new SettingPresenter();
  }
}

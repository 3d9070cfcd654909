/*
 * A Dagger factory for SettingFragmentPresenter. get builds a new presenter through the empty
 * constructor, then sets its DataManager from the stored provider through
 * BasePresenter_MembersInjector, so each call returns a separate, wired instance. create wraps a
 * provider, and newInstance returns a presenter without a DataManager.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingFragmentPresenter_Factory implements Factory<SettingFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingFragmentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SettingFragmentPresenter get() {
    SettingFragmentPresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SettingFragmentPresenter_Factory create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingFragmentPresenter_Factory(dataManagerProvider);
  }

  public static SettingFragmentPresenter newInstance() {
    return new SettingFragmentPresenter();
  }
}

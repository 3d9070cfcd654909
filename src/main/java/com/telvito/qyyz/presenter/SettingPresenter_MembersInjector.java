/*
 * A Dagger members injector for SettingPresenter. injectMembers takes a fresh DataManager from the
 * held provider and sets it on an already built instance through BasePresenter_MembersInjector.
 * create only wraps the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SettingPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

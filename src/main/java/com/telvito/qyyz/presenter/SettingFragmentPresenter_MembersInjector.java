/*
 * A Dagger members injector for SettingFragmentPresenter. injectMembers fetches a DataManager from
 * the held provider and hands it to BasePresenter_MembersInjector for an existing instance, the
 * same step the factory's get performs right after construction. create only wraps a provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragmentPresenter_MembersInjector implements MembersInjector<SettingFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SettingFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SettingFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SettingFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SettingFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

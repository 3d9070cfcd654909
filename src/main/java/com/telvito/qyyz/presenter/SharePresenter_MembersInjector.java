/*
 * A Dagger members injector for SharePresenter. injectMembers pulls a DataManager from the held
 * provider and sets it on an existing instance through BasePresenter_MembersInjector. create just
 * wraps the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharePresenter_MembersInjector implements MembersInjector<SharePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SharePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SharePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new SharePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SharePresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

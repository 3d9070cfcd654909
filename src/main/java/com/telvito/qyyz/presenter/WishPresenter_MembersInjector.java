/*
 * Fills in the dataManager field of an already constructed WishPresenter, reusing
 * BasePresenter_MembersInjector so the base presenter's field is set.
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
public final class WishPresenter_MembersInjector implements MembersInjector<WishPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WishPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WishPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WishPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WishPresenter instance) {
    // The provider is consulted on every injection, so repeated calls may or may not receive the
    // same DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

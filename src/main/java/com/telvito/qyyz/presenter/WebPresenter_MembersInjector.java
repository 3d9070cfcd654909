/*
 * Sets the dataManager field on a WebPresenter that already exists, delegating to
 * BasePresenter_MembersInjector for Dagger's members-injection path.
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
public final class WebPresenter_MembersInjector implements MembersInjector<WebPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WebPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WebPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WebPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WebPresenter instance) {
    // The provider is asked once per call; whether every injection gets the same DataManager
    // depends on how the provider is bound.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Sets the inherited DataManager on an existing SearchPresenter. Each injectMembers call reads the
 * provider once and passes the value to BasePresenter_MembersInjector together with the instance.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // Only the data manager from BasePresenter is injected; nothing else is set.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

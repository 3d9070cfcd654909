/*
 * Builds SearchPresenter instances for Dagger. get() constructs the presenter, sets the inherited
 * data manager from the provider and returns it; create() and newInstance() are the static entry
 * points for building the factory and a bare presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SearchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = newInstance();
    // newInstance() alone leaves the data manager unset, which is why get() injects it before
    // returning.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static SearchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SearchPresenter_Factory(dataManagerProvider);
  }

  public static SearchPresenter newInstance() {
    return new SearchPresenter();
  }
}

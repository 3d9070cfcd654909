/*
 * A Dagger MembersInjector for an already built CollectionPresenter. injectMembers fetches a
 * DataManager from the provider on each call and sets it through the base presenter's injector,
 * matching what the factory does after construction.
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
public final class CollectionPresenter_MembersInjector implements MembersInjector<CollectionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CollectionPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CollectionPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CollectionPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CollectionPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

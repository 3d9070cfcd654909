/*
 * A Dagger Factory for CollectionPresenter. get() builds the presenter with newInstance(), then
 * sets its DataManager from the provider through the base presenter's injector. It returns a new
 * presenter on each call and leaves the time field at 0.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionPresenter_Factory implements Factory<CollectionPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CollectionPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CollectionPresenter get() {
    CollectionPresenter instance = newInstance();
    // Must follow construction, because every request in the presenter reads dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CollectionPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CollectionPresenter_Factory(dataManagerProvider);
  }

  public static CollectionPresenter newInstance() {
    return new CollectionPresenter();
  }
}

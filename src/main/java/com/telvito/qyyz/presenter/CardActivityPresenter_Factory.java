/*
 * A Dagger Factory that yields a CardActivityPresenter from get(). It first builds the presenter
 * with its empty constructor, then sets the DataManager taken from the provider through the base
 * presenter's injector. Each call produces a new presenter.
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
public final class CardActivityPresenter_Factory implements Factory<CardActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CardActivityPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CardActivityPresenter get() {
    CardActivityPresenter instance = newInstance();
    // Must run after newInstance(), since getCardRelu reads dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static CardActivityPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CardActivityPresenter_Factory(dataManagerProvider);
  }

  public static CardActivityPresenter newInstance() {
    return new CardActivityPresenter();
  }
}

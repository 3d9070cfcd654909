/*
 * A Dagger MembersInjector for an existing CardActivityPresenter. injectMembers pulls a
 * DataManager from the provider on every call and sets it through the base presenter's injector,
 * the same step the factory performs after construction.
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
public final class CardActivityPresenter_MembersInjector implements MembersInjector<CardActivityPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CardActivityPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CardActivityPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new CardActivityPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(CardActivityPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Injects the DataManager into a MatchPresenter created elsewhere. The provider is queried on
 * every injectMembers call, and the value goes to the BasePresenter injection routine.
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
public final class MatchPresenter_MembersInjector implements MembersInjector<MatchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MatchPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MatchPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MatchPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MatchPresenter instance) {
    // Mirrors the injection step in the factory's get().
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

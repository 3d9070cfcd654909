/*
 * Fills the DataManager dependency into a NewPresenter that already exists, by delegating to
 * BasePresenter_MembersInjector with a value fetched from the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPresenter_MembersInjector implements MembersInjector<NewPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NewPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewPresenter instance) {
    // Only the inherited dataManager field is set, because NewPresenter declares no injected
    // members of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

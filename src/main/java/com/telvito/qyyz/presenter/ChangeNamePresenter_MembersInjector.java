package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects dataManager into a ChangeNamePresenter that already exists. No other fields are
 * injected.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeNamePresenter_MembersInjector implements MembersInjector<ChangeNamePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public ChangeNamePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChangeNamePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new ChangeNamePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChangeNamePresenter instance) {
    // A fresh value is read from the provider on every call and replaces any earlier dataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

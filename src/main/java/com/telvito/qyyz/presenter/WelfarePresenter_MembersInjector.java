/*
 * Injects the DataManager dependency into an existing WelfarePresenter through the shared
 * BasePresenter_MembersInjector helper, as Dagger's MembersInjector contract requires.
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
public final class WelfarePresenter_MembersInjector implements MembersInjector<WelfarePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public WelfarePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WelfarePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new WelfarePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WelfarePresenter instance) {
    // A DataManager is pulled from the provider each time injectMembers runs, rather than once at
    // construction.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

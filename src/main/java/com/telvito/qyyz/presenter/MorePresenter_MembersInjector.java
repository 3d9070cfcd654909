/*
 * Injects a DataManager into a MorePresenter that already exists. injectMembers queries the
 * provider each time and delegates to the BasePresenter injection routine.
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
public final class MorePresenter_MembersInjector implements MembersInjector<MorePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MorePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MorePresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MorePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MorePresenter instance) {
    // Shares this step with the factory's get(), so both paths set the same field.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

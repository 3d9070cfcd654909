/*
 * Gives an existing MallChildPresenter its DataManager. Each injectMembers call takes one instance
 * from the provider and passes it to the shared BasePresenter injection routine, which sets the
 * presenter's dataManager field.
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
public final class MallChildPresenter_MembersInjector implements MembersInjector<MallChildPresenter> {
  // Kept unresolved until injection, so each injectMembers call asks the provider again.
  private final Provider<DataManager> dataManagerProvider;

  public MallChildPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MallChildPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MallChildPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MallChildPresenter instance) {
    // The provider is read here rather than in the constructor, so the provider's scoping decides
    // whether presenters share one DataManager.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

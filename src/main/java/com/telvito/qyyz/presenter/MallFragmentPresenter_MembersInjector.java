/*
 * Gives an already constructed MallFragmentPresenter its DataManager. injectMembers fetches one
 * from the provider each time and delegates to the BasePresenter injection routine that sets the
 * field.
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
public final class MallFragmentPresenter_MembersInjector implements MembersInjector<MallFragmentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MallFragmentPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MallFragmentPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new MallFragmentPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MallFragmentPresenter instance) {
    // The same injection step the factory's get() performs after construction, applied here to an
    // instance built elsewhere.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

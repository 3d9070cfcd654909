/*
 * Sets the DataManager on an existing NewNotePresenter. Each injectMembers call pulls a value from
 * the provider and assigns it through the shared base presenter injector; create only wraps the
 * provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewNotePresenter_MembersInjector implements MembersInjector<NewNotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewNotePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NewNotePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NewNotePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NewNotePresenter instance) {
    // The provider is read at injection time, not when the injector is built.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

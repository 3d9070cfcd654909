/*
 * Injects a DataManager into an existing NotePresenter. Each injectMembers call asks the provider
 * for a value and passes it to BasePresenter_MembersInjector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotePresenter_MembersInjector implements MembersInjector<NotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotePresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<NotePresenter> create(Provider<DataManager> dataManagerProvider) {
    return new NotePresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(NotePresenter instance) {
    // The inherited dataManager field is the only member set, since NotePresenter has no injected
    // fields of its own.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

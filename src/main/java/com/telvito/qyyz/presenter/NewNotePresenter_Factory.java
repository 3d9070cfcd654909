/*
 * Supplies NewNotePresenter instances for Dagger. Each get() call creates a fresh presenter with
 * the empty constructor, then sets its DataManager from the provider through the base presenter's
 * injector.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewNotePresenter_Factory implements Factory<NewNotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NewNotePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NewNotePresenter get() {
    NewNotePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NewNotePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NewNotePresenter_Factory(dataManagerProvider);
  }

  /**
   * Only constructs the presenter. A caller using it directly must set the DataManager afterwards,
   * as get() does.
   */
  public static NewNotePresenter newInstance() {
    return new NewNotePresenter();
  }
}

/*
 * Produces NotePresenter instances for Dagger. get() calls newInstance and then hands the instance
 * a DataManager from the provider through BasePresenter_MembersInjector, so every get() returns a
 * fresh, injected presenter.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotePresenter_Factory implements Factory<NotePresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public NotePresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotePresenter get() {
    NotePresenter instance = newInstance();
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static NotePresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new NotePresenter_Factory(dataManagerProvider);
  }

  /**
   * Returns a bare presenter; its dataManager is not set by this method.
   */
  public static NotePresenter newInstance() {
    return new NotePresenter();
  }
}

/*
 * Assigns a DataManager from the stored provider to a KillerPresenter that already exists, using
 * the shared BasePresenter injection helper.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KillerPresenter_MembersInjector implements MembersInjector<KillerPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public KillerPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<KillerPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new KillerPresenter_MembersInjector(dataManagerProvider);
  }

  /**
   * This only sets the DataManager field. The view is attached elsewhere, and that must also
   * happen before getDurationData is called.
   */
  @Override
  public void injectMembers(KillerPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

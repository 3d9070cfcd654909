/*
 * Sets the DataManager on a StarrySkyPresenter that already exists, through
 * BasePresenter_MembersInjector, because the field is declared in the base presenter. The provider
 * is asked again on each injectMembers call, so repeated injection can set a different instance if
 * the provider returns one.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarrySkyPresenter_MembersInjector implements MembersInjector<StarrySkyPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public StarrySkyPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<StarrySkyPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new StarrySkyPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(StarrySkyPresenter instance) {
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

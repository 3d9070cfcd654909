/*
 * Sets dataManager on a BoxPresenter that already exists, drawing from the provider on each
 * injectMembers call.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxPresenter_MembersInjector implements MembersInjector<BoxPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public BoxPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BoxPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new BoxPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BoxPresenter instance) {
    // Delegates to BasePresenter's injector, because dataManager is set through the base class and
    // BoxPresenter adds no injected members.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

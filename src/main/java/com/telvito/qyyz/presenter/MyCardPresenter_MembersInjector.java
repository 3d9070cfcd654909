/*
 * Sets the DataManager on a MyCardPresenter that already exists. Each injectMembers call pulls a
 * value from the provider and hands the assignment to the base presenter's injector; create only
 * wraps the provider.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCardPresenter_MembersInjector implements MembersInjector<MyCardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyCardPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyCardPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new MyCardPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(MyCardPresenter instance) {
    // The provider is read at injection time, not when the injector is built.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

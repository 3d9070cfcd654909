/*
 * Builds MyCardPresenter objects for Dagger. get() creates a presenter with the no-argument
 * constructor, then sets its DataManager from the provider, so each call returns a new presenter
 * that is ready to use.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCardPresenter_Factory implements Factory<MyCardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MyCardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyCardPresenter get() {
    MyCardPresenter instance = newInstance();
    // The DataManager is read from the provider on every call rather than kept. It is set after
    // construction because the constructor takes no arguments.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MyCardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MyCardPresenter_Factory(dataManagerProvider);
  }

  public static MyCardPresenter newInstance() {
    return new MyCardPresenter();
  }
}

/*
 * Produces MatchPresenter instances for Dagger. Each get() call constructs a presenter, then sets
 * its DataManager from the provider before returning it.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchPresenter_Factory implements Factory<MatchPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public MatchPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MatchPresenter get() {
    MatchPresenter instance = newInstance();
    // Field injection follows construction, since the presenter's constructor takes no arguments.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static MatchPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new MatchPresenter_Factory(dataManagerProvider);
  }

  public static MatchPresenter newInstance() {
    return new MatchPresenter();
  }
}

/*
 * Dagger members injector for FeedbackPresenter. injectMembers sets the DataManager on an instance
 * created elsewhere, using the same BasePresenter_MembersInjector call as the factory.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FeedbackPresenter_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(
      Provider<DataManager> dataManagerProvider) {
    return new FeedbackPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    // The provider is asked on each injection, so repeated calls may set a different DataManager
    // each time.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
  }
}

/*
 * Dagger factory for FeedbackPresenter. get constructs the object through newInstance and then
 * injects the DataManager through BasePresenter_MembersInjector, so commitSheet can reach the data
 * layer on any instance it returns.
 */
package com.telvito.qyyz.presenter;

import com.telvito.qyyz.base.mvp.BasePresenter_MembersInjector;
import com.telvito.qyyz.core.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public FeedbackPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FeedbackPresenter get() {
    FeedbackPresenter instance = newInstance();
    // Injection happens after construction, so the empty constructor cannot use the DataManager. A
    // new provider value is fetched for each instance.
    BasePresenter_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
    return instance;
  }

  public static FeedbackPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new FeedbackPresenter_Factory(dataManagerProvider);
  }

  public static FeedbackPresenter newInstance() {
    return new FeedbackPresenter();
  }
}

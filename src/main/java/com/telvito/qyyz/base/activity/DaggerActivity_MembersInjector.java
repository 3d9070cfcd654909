/*
 * Sets DaggerActivity's injected presenter field for a component: injectMembers asks the provider
 * for a presenter on each call and stores it through the static injectMPresenter.
 */
package com.telvito.qyyz.base.activity;

import com.telvito.qyyz.base.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: fills DaggerActivity.mPresenter from the given provider.
 */
public final class DaggerActivity_MembersInjector<T extends BaseContract.BasePresenter>
        implements MembersInjector<DaggerActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public DaggerActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<DaggerActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new DaggerActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(DaggerActivity<T> instance) {
    // A fresh get() on every call, so whether activities share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      DaggerActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

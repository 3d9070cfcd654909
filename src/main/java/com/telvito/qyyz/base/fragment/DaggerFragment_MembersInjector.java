/*
 * Dagger MembersInjector for DaggerFragment that fills the public mPresenter field from a
 * Provider. injectMembers asks the provider for a presenter on each call and writes it through the
 * static injectMPresenter, which also accepts a presenter passed in directly.
 */
package com.telvito.qyyz.base.fragment;

import com.telvito.qyyz.base.mvp.BaseContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerFragment_MembersInjector<T extends BaseContract.BasePresenter>
        implements MembersInjector<DaggerFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public DaggerFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<DaggerFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new DaggerFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(DaggerFragment<T> instance) {
    // The provider is asked at injection time, so whether fragments share one presenter depends on
    // how its binding is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(
      DaggerFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

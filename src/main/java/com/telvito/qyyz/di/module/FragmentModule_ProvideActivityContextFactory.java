/*
 * Supplies a Context from FragmentModule: get() forwards to the static provideActivityContext,
 * which calls the module and throws a NullPointerException on a null result.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideActivityContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideActivityContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideActivityContext(module);
  }

  /**
   * Creates a factory bound to one module, and that module is used for every later get().
   */
  public static FragmentModule_ProvideActivityContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideActivityContextFactory(module);
  }

  public static Context provideActivityContext(FragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityContext());
  }
}

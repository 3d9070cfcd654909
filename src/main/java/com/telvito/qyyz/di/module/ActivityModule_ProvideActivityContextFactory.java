/*
 * Supplies the activity Context held by an ActivityModule: get() forwards to the static
 * provideActivityContext, which asks the module and rejects a null result.
 */
package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideActivityContext(module);
  }

  public static ActivityModule_ProvideActivityContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityContextFactory(module);
  }

  /**
   * Throws a NullPointerException if the module returns null, so a missing Context fails at
   * injection time.
   */
  public static Context provideActivityContext(ActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivityContext());
  }
}

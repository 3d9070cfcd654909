package com.telvito.qyyz.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the application Context; each get() calls the module again, and the single
 * instance comes from the DoubleCheck wrapper in DaggerAppComponent.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  /**
   * The module is held for the factory's lifetime and is asked again on every get().
   */
  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  /**
   * Static so generated code can call it without a factory instance. A null from the module stops
   * here with a NullPointerException.
   */
  public static Context provideApplicationContext(AppModule module) {
    // Throws if the module returns null rather than passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideApplicationContext());
  }
}

/*
 * Supplies the Fragment held by a FragmentModule through get(), which delegates to the static
 * provideFragment; that method rejects a null return with a NullPointerException.
 */
package com.telvito.qyyz.di.module;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  /**
   * Callable directly with a module when no factory object is needed.
   */
  public static Fragment provideFragment(FragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideFragment());
  }
}

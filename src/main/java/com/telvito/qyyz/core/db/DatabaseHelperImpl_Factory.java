package com.telvito.qyyz.core.db;

import dagger.internal.Factory;

/**
 * Factory for DatabaseHelperImpl, which needs nothing injected; every get() makes a new instance
 * and the single one comes from the DoubleCheck wrapper in DaggerAppComponent.
 */
public final class DatabaseHelperImpl_Factory implements Factory<DatabaseHelperImpl> {
  @Override
  public DatabaseHelperImpl get() {
    // A new object on every call; nothing is cached here.
    return newInstance();
  }

  public static DatabaseHelperImpl_Factory create() {
    // The factory holds no state, so one shared instance serves every caller, created on the first
    // create() call.
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseHelperImpl newInstance() {
    return new DatabaseHelperImpl();
  }

  private static final class InstanceHolder {
    private static final DatabaseHelperImpl_Factory INSTANCE = new DatabaseHelperImpl_Factory();
  }
}

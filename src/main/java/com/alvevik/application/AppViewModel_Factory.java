/*
 * Supplies AppViewModel through Dagger's Factory interface: get() delegates to newInstance(),
 * which calls the no-argument constructor each time, while create() returns one shared factory.
 */
package com.alvevik.application;

import dagger.internal.Factory;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  @Override
  public AppViewModel get() {
    return newInstance();
  }

  public static AppViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppViewModel newInstance() {
    return new AppViewModel();
  }

  /**
   * The JVM initializes this holder only on the first call to create(), so the shared factory is
   * built lazily and once.
   */
  private static final class InstanceHolder {
    private static final AppViewModel_Factory INSTANCE = new AppViewModel_Factory();
  }
}

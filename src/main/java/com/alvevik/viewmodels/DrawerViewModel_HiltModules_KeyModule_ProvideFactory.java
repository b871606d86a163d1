/*
 * Wraps KeyModule's key string in a Dagger Factory and shares one factory object, which lives in a
 * holder class.
 */
package com.alvevik.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DrawerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returned null, the check would throw here instead of injecting null
    // into the key set.
    return Preconditions.checkNotNullFromProvides(DrawerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, and JVM class initialisation then builds
   * INSTANCE exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final DrawerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DrawerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

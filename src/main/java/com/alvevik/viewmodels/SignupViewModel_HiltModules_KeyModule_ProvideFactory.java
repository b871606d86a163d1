/*
 * Exposes the SignupViewModel key string as a Dagger Factory and shares one factory object held in
 * a holder class.
 */
package com.alvevik.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SignupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null returned by the module method makes this check throw, so the key set never receives
    // null.
    return Preconditions.checkNotNullFromProvides(SignupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first loads the holder, and JVM class initialisation
   * makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SignupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

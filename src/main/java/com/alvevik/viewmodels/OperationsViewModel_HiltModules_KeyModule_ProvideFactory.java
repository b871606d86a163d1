/*
 * Offers the OperationsViewModel key string through a Dagger Factory, with one shared factory
 * object kept in a lazily loaded holder.
 */
package com.alvevik.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OperationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check fails at once if the module method returns null, so no null reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(OperationsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder loads on the first create() call, and JVM class initialisation makes INSTANCE a
   * single, thread-safe object.
   */
  private static final class InstanceHolder {
    private static final OperationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OperationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

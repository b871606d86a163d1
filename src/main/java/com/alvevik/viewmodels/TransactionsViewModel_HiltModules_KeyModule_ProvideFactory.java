/*
 * Presents the TransactionsViewModel key string as a Dagger Factory, backed by one shared factory
 * object in a lazily loaded holder.
 */
package com.alvevik.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check throws at once if the module method returns null, so no null is injected
    // into the key set.
    return Preconditions.checkNotNullFromProvides(TransactionsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder loads on the first create() call, so JVM class initialisation builds INSTANCE
   * exactly once, even with several threads.
   */
  private static final class InstanceHolder {
    private static final TransactionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

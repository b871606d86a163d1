/*
 * Presents the EventsViewModel key string as a Dagger Factory. A lazily loaded holder keeps one
 * shared factory object.
 */
package com.alvevik.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The not-null check throws if the module method ever yields null, so a bad key fails here and
    // never reaches the set.
    return Preconditions.checkNotNullFromProvides(EventsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create() first touches this class, and the JVM guarantees a single
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final EventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

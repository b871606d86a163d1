/*
 * Supplies the alerts view model's key string through a Dagger Factory: get and the static provide
 * both delegate to KeyModule.provide with a null check, and create returns a single shared
 * instance.
 */
package com.brilaria.views.authorise.market.alerts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method ever returns null instead of passing null
   * on into the key set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlertsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AlertsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

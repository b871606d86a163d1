/*
 * Exposes KeyModule's key string as a Dagger Factory: get and the static provide both call
 * KeyModule.provide and reject a null result, while create returns one shared instance.
 */
package com.brilaria.views.authorise.market;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MarketViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the shared factory until create first touches it, and JVM
   * class initialisation runs that construction once.
   */
  private static final class InstanceHolder {
    private static final MarketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

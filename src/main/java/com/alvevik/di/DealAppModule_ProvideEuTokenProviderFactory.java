/*
 * Hands out the TokenProvider built by DealAppModule's provideEuTokenProvider. The factory needs
 * no inputs, so create() always returns the single instance held by the nested class. A null
 * result from the module throws a NullPointerException.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealAppModule_ProvideEuTokenProviderFactory implements Factory<TokenProvider> {
  @Override
  public TokenProvider get() {
    return provideEuTokenProvider();
  }

  public static DealAppModule_ProvideEuTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenProvider provideEuTokenProvider() {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideEuTokenProvider());
  }

  private static final class InstanceHolder {
    private static final DealAppModule_ProvideEuTokenProviderFactory INSTANCE = new DealAppModule_ProvideEuTokenProviderFactory();
  }
}

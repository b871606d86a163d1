/*
 * Returns the TokenProvider from DealAppModule's provideConfigTokenProvider, which takes no
 * inputs. Because it takes none, one factory instance held by the nested class serves every
 * create() call. A null from the module throws a NullPointerException.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealAppModule_ProvideConfigTokenProviderFactory implements Factory<TokenProvider> {
  @Override
  public TokenProvider get() {
    return provideConfigTokenProvider();
  }

  public static DealAppModule_ProvideConfigTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenProvider provideConfigTokenProvider() {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideConfigTokenProvider());
  }

  private static final class InstanceHolder {
    private static final DealAppModule_ProvideConfigTokenProviderFactory INSTANCE = new DealAppModule_ProvideConfigTokenProviderFactory();
  }
}

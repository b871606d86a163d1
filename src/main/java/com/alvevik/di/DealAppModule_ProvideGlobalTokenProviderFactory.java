/*
 * Returns the TokenProvider from DealAppModule's provideGlobalTokenProvider, which takes no
 * inputs. Because it takes none, one factory instance held by the nested class serves every
 * create() call. A null from the module throws a NullPointerException rather than reaching the
 * caller.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DealAppModule_ProvideGlobalTokenProviderFactory implements Factory<TokenProvider> {
  @Override
  public TokenProvider get() {
    return provideGlobalTokenProvider();
  }

  public static DealAppModule_ProvideGlobalTokenProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TokenProvider provideGlobalTokenProvider() {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideGlobalTokenProvider());
  }

  private static final class InstanceHolder {
    private static final DealAppModule_ProvideGlobalTokenProviderFactory INSTANCE = new DealAppModule_ProvideGlobalTokenProviderFactory();
  }
}

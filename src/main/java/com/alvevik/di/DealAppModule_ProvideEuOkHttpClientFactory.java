/*
 * Creates an OkHttpClient on each get() by pulling a TokenProvider from the injected provider and
 * passing it to DealAppModule's provideEuOkHttpClient. Nothing is cached in this factory, so
 * repeated calls reach the module again each time. A null return from the module throws a
 * NullPointerException.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DealAppModule_ProvideEuOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenProvider> tokenProvider;

  public DealAppModule_ProvideEuOkHttpClientFactory(Provider<TokenProvider> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideEuOkHttpClient(tokenProvider.get());
  }

  public static DealAppModule_ProvideEuOkHttpClientFactory create(
      Provider<TokenProvider> tokenProvider) {
    return new DealAppModule_ProvideEuOkHttpClientFactory(tokenProvider);
  }

  public static OkHttpClient provideEuOkHttpClient(TokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideEuOkHttpClient(tokenProvider));
  }
}

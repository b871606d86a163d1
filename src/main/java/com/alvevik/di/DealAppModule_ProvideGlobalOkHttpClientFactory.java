/*
 * Builds an OkHttpClient by asking the injected TokenProvider provider for an instance on every
 * get() and passing it to DealAppModule's provideGlobalOkHttpClient. This factory keeps no copy of
 * the client, so any reuse depends on the provider that wraps it. A null result from the module
 * raises a NullPointerException.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DealAppModule_ProvideGlobalOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenProvider> tokenProvider;

  public DealAppModule_ProvideGlobalOkHttpClientFactory(Provider<TokenProvider> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideGlobalOkHttpClient(tokenProvider.get());
  }

  public static DealAppModule_ProvideGlobalOkHttpClientFactory create(
      Provider<TokenProvider> tokenProvider) {
    return new DealAppModule_ProvideGlobalOkHttpClientFactory(tokenProvider);
  }

  public static OkHttpClient provideGlobalOkHttpClient(TokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideGlobalOkHttpClient(tokenProvider));
  }
}

/*
 * Builds an OkHttpClient by asking the injected TokenProvider provider for an instance on every
 * get() and passing it to DealAppModule's provideConfigOkHttpClient. This factory does no caching
 * itself, so any reuse of the client depends on the provider that wraps it. A null result from the
 * module raises a NullPointerException.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DealAppModule_ProvideConfigOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<TokenProvider> tokenProvider;

  public DealAppModule_ProvideConfigOkHttpClientFactory(Provider<TokenProvider> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideConfigOkHttpClient(tokenProvider.get());
  }

  public static DealAppModule_ProvideConfigOkHttpClientFactory create(
      Provider<TokenProvider> tokenProvider) {
    return new DealAppModule_ProvideConfigOkHttpClientFactory(tokenProvider);
  }

  public static OkHttpClient provideConfigOkHttpClient(TokenProvider tokenProvider) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideConfigOkHttpClient(tokenProvider));
  }
}

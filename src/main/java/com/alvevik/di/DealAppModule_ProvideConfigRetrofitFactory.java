/*
 * Builds a Retrofit from an OkHttpClient that it takes from the injected provider on each get(),
 * then delegates to DealAppModule's provideConfigRetrofit. Because a client is fetched fresh from
 * the provider on every call, whether instances are shared is decided by that provider. A null
 * from the module becomes a NullPointerException instead of being returned.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideConfigRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DealAppModule_ProvideConfigRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideConfigRetrofit(okHttpClientProvider.get());
  }

  public static DealAppModule_ProvideConfigRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DealAppModule_ProvideConfigRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideConfigRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideConfigRetrofit(okHttpClient));
  }
}

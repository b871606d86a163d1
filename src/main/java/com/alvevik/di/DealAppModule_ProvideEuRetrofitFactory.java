/*
 * Creates a Retrofit by fetching an OkHttpClient from the injected provider on every get() and
 * delegating to DealAppModule's provideEuRetrofit. The static method lets a caller pass a client
 * directly and skip the provider. If the module returns null, checkNotNullFromProvides throws a
 * NullPointerException instead of passing null on.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideEuRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DealAppModule_ProvideEuRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideEuRetrofit(okHttpClientProvider.get());
  }

  public static DealAppModule_ProvideEuRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DealAppModule_ProvideEuRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideEuRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideEuRetrofit(okHttpClient));
  }
}

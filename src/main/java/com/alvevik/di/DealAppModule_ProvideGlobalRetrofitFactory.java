/*
 * Builds a Retrofit from an OkHttpClient obtained through the injected provider, delegating to
 * DealAppModule's provideGlobalRetrofit on every get(). Because a client is fetched from the
 * provider on each call, whether instances are shared is decided by that provider. A null from the
 * module becomes a NullPointerException instead of being returned.
 */
package com.alvevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideGlobalRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DealAppModule_ProvideGlobalRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideGlobalRetrofit(okHttpClientProvider.get());
  }

  public static DealAppModule_ProvideGlobalRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DealAppModule_ProvideGlobalRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideGlobalRetrofit(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideGlobalRetrofit(okHttpClient));
  }
}

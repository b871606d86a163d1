/*
 * Produces a DealApiService by taking a Retrofit from the injected provider on each get() and
 * handing it to DealAppModule's provideEuApiService. The static provideEuApiService does the same
 * for a Retrofit given directly. checkNotNullFromProvides turns a null module result into a
 * NullPointerException.
 */
package com.alvevik.di;

import com.alvevik.api.DealApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideEuApiServiceFactory implements Factory<DealApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DealAppModule_ProvideEuApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DealApiService get() {
    return provideEuApiService(retrofitProvider.get());
  }

  public static DealAppModule_ProvideEuApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DealAppModule_ProvideEuApiServiceFactory(retrofitProvider);
  }

  public static DealApiService provideEuApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideEuApiService(retrofit));
  }
}

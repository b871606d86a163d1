/*
 * Produces a DealApiService by taking a Retrofit from the injected provider on each get() and
 * passing it to DealAppModule's provideGlobalApiService. The static provideGlobalApiService can
 * also be called directly with a Retrofit. The module's result goes through
 * checkNotNullFromProvides, so a null return raises a NullPointerException and callers never
 * receive null.
 */
package com.alvevik.di;

import com.alvevik.api.DealApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideGlobalApiServiceFactory implements Factory<DealApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DealAppModule_ProvideGlobalApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DealApiService get() {
    return provideGlobalApiService(retrofitProvider.get());
  }

  public static DealAppModule_ProvideGlobalApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DealAppModule_ProvideGlobalApiServiceFactory(retrofitProvider);
  }

  public static DealApiService provideGlobalApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideGlobalApiService(retrofit));
  }
}

/*
 * Produces a ConfigApiService by taking a Retrofit from the injected provider on each get() and
 * passing it to DealAppModule's provideConfigApiService. The static provideConfigApiService can
 * also be called directly with a Retrofit. The module's result goes through
 * checkNotNullFromProvides, which throws a NullPointerException if the module returns null, so
 * callers never receive null.
 */
package com.alvevik.di;

import com.alvevik.api.ConfigApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DealAppModule_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public DealAppModule_ProvideConfigApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    return provideConfigApiService(retrofitProvider.get());
  }

  public static DealAppModule_ProvideConfigApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DealAppModule_ProvideConfigApiServiceFactory(retrofitProvider);
  }

  public static ConfigApiService provideConfigApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DealAppModule.INSTANCE.provideConfigApiService(retrofit));
  }
}

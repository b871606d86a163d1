/*
 * Creates InstrumentViewModel objects for Dagger from a RoomRepository provider and a
 * TradeApiService provider. get() resolves the repository first, then the API service, and hands
 * both to newInstance, which calls the constructor and can also be called directly with ready
 * values.
 */
package com.brilaria.viewModels;

import com.brilaria.api.TradeApiService;
import com.brilaria.room.repository.RoomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InstrumentViewModel_Factory implements Factory<InstrumentViewModel> {
  private final Provider<RoomRepository> repositoryProvider;

  private final Provider<TradeApiService> apiServiceProvider;

  public InstrumentViewModel_Factory(Provider<RoomRepository> repositoryProvider,
      Provider<TradeApiService> apiServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InstrumentViewModel get() {
    // Nothing is cached, so each call returns a new view model built from freshly resolved
    // providers.
    return newInstance(repositoryProvider.get(), apiServiceProvider.get());
  }

  public static InstrumentViewModel_Factory create(Provider<RoomRepository> repositoryProvider,
      Provider<TradeApiService> apiServiceProvider) {
    return new InstrumentViewModel_Factory(repositoryProvider, apiServiceProvider);
  }

  public static InstrumentViewModel newInstance(RoomRepository repository,
      TradeApiService apiService) {
    return new InstrumentViewModel(repository, apiService);
  }
}

/*
 * Creates WatchlistViewModel objects for Dagger from a RoomRepository provider and a
 * TradeApiService provider. get() resolves the repository and then the service on every call, and
 * passes both to newInstance, which calls the constructor and can also be used with values already
 * in hand.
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
public final class WatchlistViewModel_Factory implements Factory<WatchlistViewModel> {
  private final Provider<RoomRepository> repositoryProvider;

  private final Provider<TradeApiService> apiServiceProvider;

  public WatchlistViewModel_Factory(Provider<RoomRepository> repositoryProvider,
      Provider<TradeApiService> apiServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WatchlistViewModel get() {
    // Nothing is cached, so each call returns a new view model.
    return newInstance(repositoryProvider.get(), apiServiceProvider.get());
  }

  public static WatchlistViewModel_Factory create(Provider<RoomRepository> repositoryProvider,
      Provider<TradeApiService> apiServiceProvider) {
    return new WatchlistViewModel_Factory(repositoryProvider, apiServiceProvider);
  }

  public static WatchlistViewModel newInstance(RoomRepository repository,
      TradeApiService apiService) {
    return new WatchlistViewModel(repository, apiService);
  }
}

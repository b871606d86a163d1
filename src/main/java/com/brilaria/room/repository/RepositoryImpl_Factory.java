/*
 * Builds RepositoryImpl objects for Dagger from three providers, one for each DAO. get() asks
 * every provider for a value on each call and passes the three values to newInstance, which calls
 * the constructor directly. create() only wraps the providers, so no dependency is resolved until
 * get() runs.
 */
package com.brilaria.room.repository;

import com.brilaria.room.dao.InstrumentsListDao;
import com.brilaria.room.dao.PriceFeedDao;
import com.brilaria.room.dao.WatchListDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  // Providers are kept instead of values so that each get() resolves its dependencies at call
  // time.
  private final Provider<WatchListDao> watchListDaoProvider;

  private final Provider<InstrumentsListDao> instrumentListDaoProvider;

  private final Provider<PriceFeedDao> priceFeedDaoProvider;

  public RepositoryImpl_Factory(Provider<WatchListDao> watchListDaoProvider,
      Provider<InstrumentsListDao> instrumentListDaoProvider,
      Provider<PriceFeedDao> priceFeedDaoProvider) {
    this.watchListDaoProvider = watchListDaoProvider;
    this.instrumentListDaoProvider = instrumentListDaoProvider;
    this.priceFeedDaoProvider = priceFeedDaoProvider;
  }

  @Override
  public RepositoryImpl get() {
    // This factory caches nothing, so each call builds a new RepositoryImpl; any reuse of the DAOs
    // depends on how the providers are scoped.
    return newInstance(watchListDaoProvider.get(), instrumentListDaoProvider.get(), priceFeedDaoProvider.get());
  }

  public static RepositoryImpl_Factory create(Provider<WatchListDao> watchListDaoProvider,
      Provider<InstrumentsListDao> instrumentListDaoProvider,
      Provider<PriceFeedDao> priceFeedDaoProvider) {
    return new RepositoryImpl_Factory(watchListDaoProvider, instrumentListDaoProvider, priceFeedDaoProvider);
  }

  public static RepositoryImpl newInstance(WatchListDao watchListDao,
      InstrumentsListDao instrumentListDao, PriceFeedDao priceFeedDao) {
    return new RepositoryImpl(watchListDao, instrumentListDao, priceFeedDao);
  }
}

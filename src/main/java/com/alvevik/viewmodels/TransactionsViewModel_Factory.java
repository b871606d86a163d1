/*
 * Supplies TransactionsViewModel objects to Dagger from two DealApiService providers. create or
 * the constructor stores them, get resolves both, and newInstance passes the services to the
 * constructor. newInstance can also be used directly when the services are already available.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  /**
   * The two providers share a type, so only their order keeps each one bound to the matching
   * constructor parameter.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  public TransactionsViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // Each call resolves both providers anew and returns a newly built TransactionsViewModel,
    // passing crm then euCrm.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get());
  }

  public static TransactionsViewModel_Factory create(
      Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    return new TransactionsViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider);
  }

  public static TransactionsViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService) {
    return new TransactionsViewModel(crmApiService, euCrmApiService);
  }
}

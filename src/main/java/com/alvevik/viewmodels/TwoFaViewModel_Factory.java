/*
 * Supplies TwoFaViewModel objects to Dagger from two DealApiService providers. get resolves both
 * and forwards them through newInstance to the constructor. Callers that already hold the services
 * can call newInstance themselves.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwoFaViewModel_Factory implements Factory<TwoFaViewModel> {
  /**
   * Both providers have the same type; their order is the only thing that matches each one to the
   * right constructor parameter.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  public TwoFaViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
  }

  @Override
  public TwoFaViewModel get() {
    // Nothing is cached: every call asks both providers again and builds a new TwoFaViewModel.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get());
  }

  public static TwoFaViewModel_Factory create(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    return new TwoFaViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider);
  }

  public static TwoFaViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService) {
    return new TwoFaViewModel(crmApiService, euCrmApiService);
  }
}

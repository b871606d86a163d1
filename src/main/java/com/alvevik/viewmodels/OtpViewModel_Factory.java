/*
 * Supplies OtpViewModel objects to Dagger from two DealApiService providers. get resolves both and
 * passes them to newInstance, which calls the constructor. newInstance also serves callers that
 * already hold the services.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpViewModel_Factory implements Factory<OtpViewModel> {
  /**
   * Both fields have the same type, so their order alone decides which service goes to which
   * constructor parameter.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  public OtpViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
  }

  @Override
  public OtpViewModel get() {
    // Each call resolves both providers again and builds a new OtpViewModel.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get());
  }

  public static OtpViewModel_Factory create(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider) {
    return new OtpViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider);
  }

  public static OtpViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService) {
    return new OtpViewModel(crmApiService, euCrmApiService);
  }
}

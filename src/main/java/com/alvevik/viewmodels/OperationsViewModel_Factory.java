/*
 * Supplies OperationsViewModel objects to Dagger from two DealApiService providers and one
 * ConfigApiService provider. get resolves each provider and passes the services to newInstance,
 * which runs the constructor. newInstance is public and static, so code that already holds the
 * three services can build the view model without the providers.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.ConfigApiService;
import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationsViewModel_Factory implements Factory<OperationsViewModel> {
  /**
   * crm and euCrm have the same provider type, so their order in the constructor, create, get and
   * newInstance is what keeps each service matched to its parameter.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  private final Provider<ConfigApiService> configApiServiceProvider;

  public OperationsViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> configApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
    this.configApiServiceProvider = configApiServiceProvider;
  }

  @Override
  public OperationsViewModel get() {
    // Nothing is cached: each get() resolves all providers again and returns a new
    // OperationsViewModel.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get(), configApiServiceProvider.get());
  }

  public static OperationsViewModel_Factory create(
      Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> configApiServiceProvider) {
    return new OperationsViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider, configApiServiceProvider);
  }

  public static OperationsViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService, ConfigApiService configApiService) {
    return new OperationsViewModel(crmApiService, euCrmApiService, configApiService);
  }
}

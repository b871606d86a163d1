/*
 * Supplies DrawerViewModel objects to Dagger from three service providers. create wraps the
 * providers in a factory, get draws one service from each provider, and newInstance passes them to
 * the constructor; callers that already hold the services can call newInstance directly.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.ConfigApiService;
import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerViewModel_Factory implements Factory<DrawerViewModel> {
  /**
   * Both DealApiService providers have the same type, so only their position separates them;
   * swapping them compiles without complaint and hands the wrong service to the view model.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  private final Provider<ConfigApiService> apiServiceProvider;

  public DrawerViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> apiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DrawerViewModel get() {
    // Each call queries all three providers again and builds a fresh view model, in the order crm,
    // euCrm, then config service.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get(), apiServiceProvider.get());
  }

  public static DrawerViewModel_Factory create(
      Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> apiServiceProvider) {
    return new DrawerViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider, apiServiceProvider);
  }

  public static DrawerViewModel newInstance(DealApiService crmApiService, DealApiService euCrmApiService, ConfigApiService apiService) {
    return new DrawerViewModel(crmApiService, euCrmApiService, apiService);
  }
}

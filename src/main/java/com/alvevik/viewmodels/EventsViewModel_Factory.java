/*
 * Supplies EventsViewModel objects to Dagger. create stores two DealApiService providers and one
 * ConfigApiService provider, and get resolves all three and routes them through newInstance to the
 * view model constructor. Tests or manual wiring can call newInstance with ready services and skip
 * the providers.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.ConfigApiService;
import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * crm and euCrm providers share the DealApiService type, so their argument order is the only
   * thing binding each one to the right constructor parameter.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  private final Provider<ConfigApiService> actApiServiceProvider;

  public EventsViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> actApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
    this.actApiServiceProvider = actApiServiceProvider;
  }

  @Override
  public EventsViewModel get() {
    // Each call asks the providers again and constructs a new EventsViewModel; this class caches
    // nothing.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get(), actApiServiceProvider.get());
  }

  public static EventsViewModel_Factory create(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> actApiServiceProvider) {
    return new EventsViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider, actApiServiceProvider);
  }

  public static EventsViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService, ConfigApiService actApiService) {
    return new EventsViewModel(crmApiService, euCrmApiService, actApiService);
  }
}

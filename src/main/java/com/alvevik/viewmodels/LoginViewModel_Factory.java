/*
 * Supplies LoginViewModel objects to Dagger from three service providers. The constructor or
 * create saves the providers, get pulls one service from each, and newInstance invokes the view
 * model constructor. newInstance also works on its own when the services are already resolved.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.ConfigApiService;
import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The two DealApiService providers are told apart only by position; exchanging them type-checks
   * but gives the view model the wrong service.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  private final Provider<ConfigApiService> configApiServiceProvider;

  public LoginViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> configApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
    this.configApiServiceProvider = configApiServiceProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call resolves the providers anew and returns a newly constructed LoginViewModel;
    // arguments go in the order crm, euCrm, config.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get(), configApiServiceProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> configApiServiceProvider) {
    return new LoginViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider, configApiServiceProvider);
  }

  public static LoginViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService, ConfigApiService configApiService) {
    return new LoginViewModel(crmApiService, euCrmApiService, configApiService);
  }
}

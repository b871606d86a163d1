/*
 * Supplies SignupViewModel objects to Dagger. create keeps two DealApiService providers and one
 * ConfigApiService provider, and get resolves all three and hands them to newInstance for
 * construction. newInstance can be called directly with ready services, for example in tests.
 */
package com.alvevik.viewmodels;

import com.alvevik.api.ConfigApiService;
import com.alvevik.api.DealApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  /**
   * crm and euCrm share the DealApiService type, so an accidental swap still compiles; their order
   * must match the view model constructor.
   */
  private final Provider<DealApiService> crmApiServiceProvider;

  private final Provider<DealApiService> euCrmApiServiceProvider;

  private final Provider<ConfigApiService> actApiServiceProvider;

  public SignupViewModel_Factory(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> actApiServiceProvider) {
    this.crmApiServiceProvider = crmApiServiceProvider;
    this.euCrmApiServiceProvider = euCrmApiServiceProvider;
    this.actApiServiceProvider = actApiServiceProvider;
  }

  @Override
  public SignupViewModel get() {
    // Every call asks the providers again and produces a fresh SignupViewModel, passing crm,
    // euCrm, then config service.
    return newInstance(crmApiServiceProvider.get(), euCrmApiServiceProvider.get(), actApiServiceProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<DealApiService> crmApiServiceProvider,
      Provider<DealApiService> euCrmApiServiceProvider,
      Provider<ConfigApiService> actApiServiceProvider) {
    return new SignupViewModel_Factory(crmApiServiceProvider, euCrmApiServiceProvider, actApiServiceProvider);
  }

  public static SignupViewModel newInstance(DealApiService crmApiService,
      DealApiService euCrmApiService, ConfigApiService actApiService) {
    return new SignupViewModel(crmApiService, euCrmApiService, actApiService);
  }
}

/*
 * Builds AlertsViewModel objects for Dagger: the factory keeps a Provider of TradeApiService, and
 * each get pulls a service from it and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.brilaria.views.authorise.market.alerts;

import com.brilaria.api.TradeApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertsViewModel_Factory implements Factory<AlertsViewModel> {
  private final Provider<TradeApiService> apiServiceProvider;

  public AlertsViewModel_Factory(Provider<TradeApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AlertsViewModel get() {
    // The provider is asked again on every call, so whether view models share one TradeApiService
    // depends on how that provider is scoped.
    return newInstance(apiServiceProvider.get());
  }

  public static AlertsViewModel_Factory create(Provider<TradeApiService> apiServiceProvider) {
    return new AlertsViewModel_Factory(apiServiceProvider);
  }

  public static AlertsViewModel newInstance(TradeApiService apiService) {
    return new AlertsViewModel(apiService);
  }
}

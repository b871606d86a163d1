/*
 * Creates PortfolioViewModel objects for Dagger from one TradeApiService provider; unlike the
 * other view model factories here, it needs no repository. get() resolves the provider on every
 * call and passes the service to newInstance.
 */
package com.brilaria.viewModels;

import com.brilaria.api.TradeApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PortfolioViewModel_Factory implements Factory<PortfolioViewModel> {
  private final Provider<TradeApiService> apiServiceProvider;

  public PortfolioViewModel_Factory(Provider<TradeApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PortfolioViewModel get() {
    // Nothing is cached, so each call returns a new view model.
    return newInstance(apiServiceProvider.get());
  }

  public static PortfolioViewModel_Factory create(Provider<TradeApiService> apiServiceProvider) {
    return new PortfolioViewModel_Factory(apiServiceProvider);
  }

  public static PortfolioViewModel newInstance(TradeApiService apiService) {
    return new PortfolioViewModel(apiService);
  }
}

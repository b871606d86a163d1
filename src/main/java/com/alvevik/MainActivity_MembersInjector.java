/*
 * Fills MainActivity's baseUrlProvider field for Dagger: injectMembers takes a value from the held
 * Provider and writes it through the static helper, which other code can also call directly with a
 * ready value.
 */
package com.alvevik;

import com.alvevik.di.BaseUrlProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BaseUrlProvider> baseUrlProvider;

  public MainActivity_MembersInjector(Provider<BaseUrlProvider> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<BaseUrlProvider> baseUrlProvider) {
    return new MainActivity_MembersInjector(baseUrlProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The Provider's get() runs once on each injectMembers call, so injecting twice asks it twice.
    injectBaseUrlProvider(instance, baseUrlProvider.get());
  }

  public static void injectBaseUrlProvider(MainActivity instance, BaseUrlProvider baseUrlProvider) {
    instance.baseUrlProvider = baseUrlProvider;
  }
}

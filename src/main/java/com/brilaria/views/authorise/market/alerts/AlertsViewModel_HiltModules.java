/*
 * Registers AlertsViewModel with Dagger in two ways: BindsModule adds it under a string key to a
 * map of ViewModel bindings, and KeyModule contributes that same string to a set of keys.
 */
package com.brilaria.views.authorise.market.alerts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertsViewModel_HiltModules {
  private AlertsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilaria.views.authorise.market.alerts.AlertsViewModel")
    public abstract ViewModel binds(AlertsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brilaria.views.authorise.market.alerts.AlertsViewModel";
    }
  }
}

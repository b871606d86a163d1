/*
 * Registers MarketViewModel with Dagger twice: BindsModule puts it into a map of ViewModel
 * bindings keyed by a string, and KeyModule adds that same string to a set of keys.
 */
package com.brilaria.views.authorise.market;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketViewModel_HiltModules {
  private MarketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilaria.views.authorise.market.MarketViewModel")
    public abstract ViewModel binds(MarketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey on binds, because the map entry and the set entry are
      // tied together only by this text.
      return "com.brilaria.views.authorise.market.MarketViewModel";
    }
  }
}

/*
 * Makes EventsViewModel injectable through Hilt: BindsModule puts it in a map of ViewModel under
 * its qualified name, and KeyModule adds that same name to a string set, so both literals must
 * match.
 */
package com.alvevik.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventsViewModel_HiltModules {
  private EventsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.viewmodels.EventsViewModel")
    public abstract ViewModel binds(EventsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.viewmodels.EventsViewModel";
    }
  }
}

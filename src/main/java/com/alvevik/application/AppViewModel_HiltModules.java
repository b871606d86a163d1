/*
 * Registers AppViewModel with Dagger under its fully qualified class name in two places. KeyModule
 * adds that name to a string set, and BindsModule puts AppViewModel into a ViewModel map under the
 * same key, so the two strings must stay identical.
 */
package com.alvevik.application;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.application.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.application.AppViewModel";
    }
  }
}

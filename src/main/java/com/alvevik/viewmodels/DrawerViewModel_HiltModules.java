/*
 * Registers DrawerViewModel with Hilt: BindsModule adds it to a string-keyed map of ViewModel, and
 * KeyModule adds the same name to a string set, so the two literals must stay identical.
 */
package com.alvevik.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DrawerViewModel_HiltModules {
  private DrawerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.viewmodels.DrawerViewModel")
    public abstract ViewModel binds(DrawerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.viewmodels.DrawerViewModel";
    }
  }
}

/*
 * Registers InstrumentViewModel with Hilt in two parts. BindsModule, installed in the ViewModel
 * component, places the instance in a String-keyed map of ViewModel. KeyModule, installed in the
 * singleton component, adds the same class name to a set of strings, so the string there must stay
 * identical to the map key.
 */
package com.brilaria.viewModels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InstrumentViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private InstrumentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.brilaria.viewModels.InstrumentViewModel")
    public abstract ViewModel binds(InstrumentViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.brilaria.viewModels.InstrumentViewModel";
    }
  }
}

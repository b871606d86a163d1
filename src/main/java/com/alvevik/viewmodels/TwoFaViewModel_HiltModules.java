/*
 * Registers TwoFaViewModel with Hilt: BindsModule maps its qualified name to the instance as a
 * ViewModel, and KeyModule adds the same name to a string set, so both literals must stay
 * identical.
 */
package com.alvevik.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TwoFaViewModel_HiltModules {
  private TwoFaViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.viewmodels.TwoFaViewModel")
    public abstract ViewModel binds(TwoFaViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.viewmodels.TwoFaViewModel";
    }
  }
}

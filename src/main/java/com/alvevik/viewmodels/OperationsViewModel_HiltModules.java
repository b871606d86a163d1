/*
 * Ties OperationsViewModel into Hilt: BindsModule enters it into a string-keyed ViewModel map, and
 * KeyModule contributes the same qualified name to a string set, so the two literals must agree
 * character for character.
 */
package com.alvevik.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OperationsViewModel_HiltModules {
  private OperationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.viewmodels.OperationsViewModel")
    public abstract ViewModel binds(OperationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.viewmodels.OperationsViewModel";
    }
  }
}

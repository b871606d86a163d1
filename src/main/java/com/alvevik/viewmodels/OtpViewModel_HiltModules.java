/*
 * Registers OtpViewModel with Hilt: BindsModule maps its qualified name to the instance as a
 * ViewModel, and KeyModule puts the same name into a string set, so the two literals must match.
 */
package com.alvevik.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpViewModel_HiltModules {
  private OtpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.alvevik.viewmodels.OtpViewModel")
    public abstract ViewModel binds(OtpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.alvevik.viewmodels.OtpViewModel";
    }
  }
}

/*
 * Holds the single language argument for the language selection screen and converts it between a
 * Bundle, a SavedStateHandle and this object. Both factories read the "selectedLanguage" key and
 * throw if it is missing or holds null, and the Builder constructor and setter reject null as
 * well. toBundle and toSavedStateHandle write the value back under the same key, picking
 * parcelable or serializable storage from the declared ChartIQLanguage class. The Builder can
 * start from a language or from an existing instance, and build copies its map into each new
 * object.
 */
package com.brilaria.chartiq.ui.settings.language;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class LanguageSelectionFragmentArgs implements NavArgs {
  /**
   * Only the "selectedLanguage" key is ever stored; each entry point that stores a value here
   * first checks it for null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factories, which fill the map only after their checks pass.
   */
  private LanguageSelectionFragmentArgs() {
  }

  /**
   * putAll copies the entries, so a built instance does not change when the Builder is modified
   * later.
   */
  private LanguageSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LanguageSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LanguageSelectionFragmentArgs __result = new LanguageSelectionFragmentArgs();
    // The class loader must be set before reading so the Bundle can rebuild ChartIQLanguage values
    // from their stored form.
    bundle.setClassLoader(LanguageSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedLanguage")) {
      ChartIQLanguage selectedLanguage;
      // The check is on the class, so if ChartIQLanguage is neither Parcelable nor Serializable
      // every read fails with the exception below.
      if (Parcelable.class.isAssignableFrom(ChartIQLanguage.class) || Serializable.class.isAssignableFrom(ChartIQLanguage.class)) {
        selectedLanguage = (ChartIQLanguage) bundle.get("selectedLanguage");
      } else {
        throw new UnsupportedOperationException(ChartIQLanguage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is refused, so getSelectedLanguage never returns
      // null on an object made here.
      if (selectedLanguage == null) {
        throw new IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedLanguage", selectedLanguage);
    } else {
      // The argument has no default, so a Bundle without the key is rejected rather than yielding
      // an empty object.
      throw new IllegalArgumentException("Required argument \"selectedLanguage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LanguageSelectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    LanguageSelectionFragmentArgs __result = new LanguageSelectionFragmentArgs();
    if (savedStateHandle.contains("selectedLanguage")) {
      ChartIQLanguage selectedLanguage;
      // The value is taken as the type the assignment expects, with no class check like the one
      // fromBundle makes; the null check below still applies.
      selectedLanguage = savedStateHandle.get("selectedLanguage");
      if (selectedLanguage == null) {
        throw new IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedLanguage", selectedLanguage);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedLanguage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public ChartIQLanguage getSelectedLanguage() {
    return (ChartIQLanguage) arguments.get("selectedLanguage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedLanguage")) {
      ChartIQLanguage selectedLanguage = (ChartIQLanguage) arguments.get("selectedLanguage");
      // The branch depends on the declared class; the null case can only be reached if a null got
      // into the map, which every entry point here checks against.
      if (Parcelable.class.isAssignableFrom(ChartIQLanguage.class) || selectedLanguage == null) {
        __result.putParcelable("selectedLanguage", Parcelable.class.cast(selectedLanguage));
      } else if (Serializable.class.isAssignableFrom(ChartIQLanguage.class)) {
        __result.putSerializable("selectedLanguage", Serializable.class.cast(selectedLanguage));
      } else {
        throw new UnsupportedOperationException(ChartIQLanguage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectedLanguage")) {
      ChartIQLanguage selectedLanguage = (ChartIQLanguage) arguments.get("selectedLanguage");
      // Mirrors toBundle, but stores the value in a SavedStateHandle under the same key.
      if (Parcelable.class.isAssignableFrom(ChartIQLanguage.class) || selectedLanguage == null) {
        __result.set("selectedLanguage", Parcelable.class.cast(selectedLanguage));
      } else if (Serializable.class.isAssignableFrom(ChartIQLanguage.class)) {
        __result.set("selectedLanguage", Serializable.class.cast(selectedLanguage));
      } else {
        throw new UnsupportedOperationException(ChartIQLanguage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LanguageSelectionFragmentArgs that = (LanguageSelectionFragmentArgs) object;
    // Key presence is compared before the values, so two instances are equal only if both hold the
    // key and their languages are equal.
    if (arguments.containsKey("selectedLanguage") != that.arguments.containsKey("selectedLanguage")) {
      return false;
    }
    if (getSelectedLanguage() != null ? !getSelectedLanguage().equals(that.getSelectedLanguage()) : that.getSelectedLanguage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: the result is 31 plus the language's hash, since the null branch is not reached on
    // instances built through these checks.
    result = 31 * result + (getSelectedLanguage() != null ? getSelectedLanguage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LanguageSelectionFragmentArgs{"
        + "selectedLanguage=" + getSelectedLanguage()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChartIQLanguage selectedLanguage) {
      // Same null rule as the factories, so a Builder never holds a null language.
      if (selectedLanguage == null) {
        throw new IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedLanguage", selectedLanguage);
    }

    /**
     * Copies every entry of an existing instance so the language can be swapped and a new instance
     * built.
     */
    public Builder(@NonNull LanguageSelectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public LanguageSelectionFragmentArgs build() {
      // Each call copies the builder's current map, so build can be called more than once and
      // yields independent instances.
      LanguageSelectionFragmentArgs result = new LanguageSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectedLanguage(@NonNull ChartIQLanguage selectedLanguage) {
      // Rejecting null here keeps the non-null rule for instances built after the language is
      // changed.
      if (selectedLanguage == null) {
        throw new IllegalArgumentException("Argument \"selectedLanguage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedLanguage", selectedLanguage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChartIQLanguage getSelectedLanguage() {
      return (ChartIQLanguage) arguments.get("selectedLanguage");
    }
  }
}

/*
 * Holds the single chart style argument for the chart style selection screen and moves it between
 * a Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle read the
 * "selectedStyle" key and throw when it is absent, and toBundle and toSavedStateHandle write it
 * back, picking parcelable or serializable storage from the declared ChartTypeItem class. The
 * Builder starts either from a style or from an existing instance and copies its map into each new
 * object it builds.
 */
package com.brilaria.chartiq.ui.settings.chartstyle;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ChartStyleSelectionFragmentArgs implements NavArgs {
  /**
   * Shared by every read and write path; only the "selectedStyle" key is ever put into it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static factories, which fill the map themselves after construction.
   */
  private ChartStyleSelectionFragmentArgs() {
  }

  /**
   * putAll copies the entries, so later changes made through the Builder do not reach an instance
   * that was already built.
   */
  private ChartStyleSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChartStyleSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChartStyleSelectionFragmentArgs __result = new ChartStyleSelectionFragmentArgs();
    // The class loader must be set before reading so the Bundle can rebuild ChartTypeItem values
    // from their stored form.
    bundle.setClassLoader(ChartStyleSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedStyle")) {
      ChartTypeItem selectedStyle;
      // The check is on the class, so if ChartTypeItem is neither Parcelable nor Serializable
      // every read fails with the exception below.
      if (Parcelable.class.isAssignableFrom(ChartTypeItem.class) || Serializable.class.isAssignableFrom(ChartTypeItem.class)) {
        selectedStyle = (ChartTypeItem) bundle.get("selectedStyle");
      } else {
        throw new UnsupportedOperationException(ChartTypeItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("selectedStyle", selectedStyle);
    } else {
      // The argument has no default, so a Bundle without the key is rejected rather than yielding
      // an empty object.
      throw new IllegalArgumentException("Required argument \"selectedStyle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChartStyleSelectionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ChartStyleSelectionFragmentArgs __result = new ChartStyleSelectionFragmentArgs();
    if (savedStateHandle.contains("selectedStyle")) {
      ChartTypeItem selectedStyle;
      // The value is taken as the type the assignment expects, with no class check like the one
      // fromBundle makes.
      selectedStyle = savedStateHandle.get("selectedStyle");
      __result.arguments.put("selectedStyle", selectedStyle);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedStyle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public ChartTypeItem getSelectedStyle() {
    return (ChartTypeItem) arguments.get("selectedStyle");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedStyle")) {
      ChartTypeItem selectedStyle = (ChartTypeItem) arguments.get("selectedStyle");
      // A null value takes the parcelable branch because casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(ChartTypeItem.class) || selectedStyle == null) {
        __result.putParcelable("selectedStyle", Parcelable.class.cast(selectedStyle));
      } else if (Serializable.class.isAssignableFrom(ChartTypeItem.class)) {
        __result.putSerializable("selectedStyle", Serializable.class.cast(selectedStyle));
      } else {
        throw new UnsupportedOperationException(ChartTypeItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectedStyle")) {
      ChartTypeItem selectedStyle = (ChartTypeItem) arguments.get("selectedStyle");
      if (Parcelable.class.isAssignableFrom(ChartTypeItem.class) || selectedStyle == null) {
        // Mirrors toBundle, but stores the value in a SavedStateHandle under the same key.
        __result.set("selectedStyle", Parcelable.class.cast(selectedStyle));
      } else if (Serializable.class.isAssignableFrom(ChartTypeItem.class)) {
        __result.set("selectedStyle", Serializable.class.cast(selectedStyle));
      } else {
        throw new UnsupportedOperationException(ChartTypeItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ChartStyleSelectionFragmentArgs that = (ChartStyleSelectionFragmentArgs) object;
    // Key presence is compared first, so an instance holding the key with a null value is not
    // equal to one without the key, even though both getters return null.
    if (arguments.containsKey("selectedStyle") != that.arguments.containsKey("selectedStyle")) {
      return false;
    }
    if (getSelectedStyle() != null ? !getSelectedStyle().equals(that.getSelectedStyle()) : that.getSelectedStyle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a null style gives 31; any other style gives 31 plus that style's hash.
    result = 31 * result + (getSelectedStyle() != null ? getSelectedStyle().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChartStyleSelectionFragmentArgs{"
        + "selectedStyle=" + getSelectedStyle()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance so one value can be changed and a new instance
     * built.
     */
    public Builder(@NonNull ChartStyleSelectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ChartTypeItem selectedStyle) {
      arguments.put("selectedStyle", selectedStyle);
    }

    @NonNull
    public ChartStyleSelectionFragmentArgs build() {
      // Each call copies the builder's current map, so build can be called more than once and
      // yields independent instances.
      ChartStyleSelectionFragmentArgs result = new ChartStyleSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectedStyle(@NonNull ChartTypeItem selectedStyle) {
      arguments.put("selectedStyle", selectedStyle);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChartTypeItem getSelectedStyle() {
      return (ChartTypeItem) arguments.get("selectedStyle");
    }
  }
}

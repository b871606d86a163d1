/*
 * Carries the three navigation arguments for the add-condition screen, a ConditionItem, a toolbar
 * title and a settings flag, in one map keyed by argument name. An instance is read from an
 * incoming Bundle or SavedStateHandle, which must hold all three keys, or is made through the
 * nested Builder. The same map then feeds the getters, the Bundle and SavedStateHandle writers,
 * and equals, hashCode and toString. The map is filled only while the instance is constructed, so
 * an instance does not change afterwards.
 */
package com.brilaria.chartiq.ui.signal.addsignal.add_condition;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.brilaria.chartiq.ui.signal.addsignal.ConditionItem;

import java.io.Serializable;
import java.util.HashMap;

public class AddConditionFragmentArgs implements NavArgs {
  /**
   * Keys are "conditionItem", "toolbarTitle" and "shouldShowSettings". Whether a key is present is
   * tracked apart from its value, and toBundle, toSavedStateHandle and equals all check presence
   * first.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AddConditionFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later setter calls on the Builder that
   * supplied them do not reach an instance already built.
   */
  @SuppressWarnings("unchecked")
  private AddConditionFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddConditionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddConditionFragmentArgs __result = new AddConditionFragmentArgs();
    // The class loader must be set before the bundle is read, so that it can rebuild the
    // ConditionItem object stored under "conditionItem".
    bundle.setClassLoader(AddConditionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("conditionItem")) {
      ConditionItem conditionItem;
      // The test is on the ConditionItem class, not on the value, so every call takes the same
      // branch; a class that is neither Parcelable nor Serializable makes every read throw
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ConditionItem.class)
          || Serializable.class.isAssignableFrom(ConditionItem.class)) {
        conditionItem = (ConditionItem) bundle.get("conditionItem");
      } else {
        throw new UnsupportedOperationException(ConditionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("conditionItem", conditionItem);
    } else {
      throw new IllegalArgumentException("Required argument \"conditionItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("toolbarTitle")) {
      String toolbarTitle;
      // A key that is present but holds null is rejected below. With the same check in
      // fromSavedStateHandle, the Builder constructor and setToolbarTitle, no path that creates an
      // instance stores a null title.
      toolbarTitle = bundle.getString("toolbarTitle");
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("toolbarTitle", toolbarTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("shouldShowSettings")) {
      boolean shouldShowSettings;
      shouldShowSettings = bundle.getBoolean("shouldShowSettings");
      // The flag is stored boxed in the map and is unboxed again by each getter call.
      __result.arguments.put("shouldShowSettings", shouldShowSettings);
    } else {
      throw new IllegalArgumentException("Required argument \"shouldShowSettings\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AddConditionFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddConditionFragmentArgs __result = new AddConditionFragmentArgs();
    if (savedStateHandle.contains("conditionItem")) {
      ConditionItem conditionItem;
      // Unlike fromBundle, the item is taken as stored with no Parcelable or Serializable check,
      // and a null item is accepted.
      conditionItem = savedStateHandle.get("conditionItem");
      __result.arguments.put("conditionItem", conditionItem);
    } else {
      throw new IllegalArgumentException("Required argument \"conditionItem\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("toolbarTitle")) {
      String toolbarTitle;
      toolbarTitle = savedStateHandle.get("toolbarTitle");
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("toolbarTitle", toolbarTitle);
    } else {
      throw new IllegalArgumentException("Required argument \"toolbarTitle\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("shouldShowSettings")) {
      boolean shouldShowSettings;
      shouldShowSettings = savedStateHandle.get("shouldShowSettings");
      __result.arguments.put("shouldShowSettings", shouldShowSettings);
    } else {
      throw new IllegalArgumentException("Required argument \"shouldShowSettings\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ConditionItem getConditionItem() {
    // May return null, because fromBundle, fromSavedStateHandle and the Builder all accept a null
    // item.
    return (ConditionItem) arguments.get("conditionItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getToolbarTitle() {
    return (String) arguments.get("toolbarTitle");
  }

  @SuppressWarnings("unchecked")
  public boolean getShouldShowSettings() {
    // Each way of creating an instance stores this key, so the unboxing always finds a value.
    return (boolean) arguments.get("shouldShowSettings");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Only keys present in the map are written, so the Bundle mirrors exactly what was set.
    Bundle __result = new Bundle();
    if (arguments.containsKey("conditionItem")) {
      ConditionItem conditionItem = (ConditionItem) arguments.get("conditionItem");
      // A null item takes this branch whatever ConditionItem implements:
      // Parcelable.class.cast(null) returns null, so the key is written holding null. A non-null
      // item goes here only when its class is Parcelable.
      if (Parcelable.class.isAssignableFrom(ConditionItem.class) || conditionItem == null) {
        __result.putParcelable("conditionItem", (Parcelable) Parcelable.class.cast(conditionItem));
      } else if (Serializable.class.isAssignableFrom(ConditionItem.class)) {
        __result.putSerializable("conditionItem", (Serializable) Serializable.class.cast(conditionItem));
      } else {
        throw new UnsupportedOperationException(ConditionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("toolbarTitle")) {
      String toolbarTitle = (String) arguments.get("toolbarTitle");
      __result.putString("toolbarTitle", toolbarTitle);
    }
    if (arguments.containsKey("shouldShowSettings")) {
      boolean shouldShowSettings = (boolean) arguments.get("shouldShowSettings");
      __result.putBoolean("shouldShowSettings", shouldShowSettings);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same branch order as toBundle but writes into a new SavedStateHandle, which
    // fromSavedStateHandle can read back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("conditionItem")) {
      ConditionItem conditionItem = (ConditionItem) arguments.get("conditionItem");
      if (Parcelable.class.isAssignableFrom(ConditionItem.class) || conditionItem == null) {
        __result.set("conditionItem", (Parcelable) Parcelable.class.cast(conditionItem));
      } else if (Serializable.class.isAssignableFrom(ConditionItem.class)) {
        __result.set("conditionItem", (Serializable) Serializable.class.cast(conditionItem));
      } else {
        throw new UnsupportedOperationException(ConditionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("toolbarTitle")) {
      String toolbarTitle = (String) arguments.get("toolbarTitle");
      __result.set("toolbarTitle", toolbarTitle);
    }
    if (arguments.containsKey("shouldShowSettings")) {
      boolean shouldShowSettings = (boolean) arguments.get("shouldShowSettings");
      __result.set("shouldShowSettings", shouldShowSettings);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddConditionFragmentArgs that = (AddConditionFragmentArgs) object;
    // Presence is compared before value, so an instance without the key differs from one holding
    // the key with a null value, even though getConditionItem returns null for both.
    if (arguments.containsKey("conditionItem") != that.arguments.containsKey("conditionItem")) {
      return false;
    }
    if (getConditionItem() != null ? !getConditionItem().equals(that.getConditionItem()) : that.getConditionItem() != null) {
      return false;
    }
    if (arguments.containsKey("toolbarTitle") != that.arguments.containsKey("toolbarTitle")) {
      return false;
    }
    if (getToolbarTitle() != null ? !getToolbarTitle().equals(that.getToolbarTitle()) : that.getToolbarTitle() != null) {
      return false;
    }
    if (arguments.containsKey("shouldShowSettings") != that.arguments.containsKey("shouldShowSettings")) {
      return false;
    }
    if (getShouldShowSettings() != that.getShouldShowSettings()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes item, title and flag in that order with multiplier 31. For example, a null item, title
    // "a" (hash 97) and flag true give ((1*31+0)*31+97)*31+1 = 32799. Objects that equals treats
    // as equal hash alike.
    int result = 1;
    result = 31 * result + (getConditionItem() != null ? getConditionItem().hashCode() : 0);
    result = 31 * result + (getToolbarTitle() != null ? getToolbarTitle().hashCode() : 0);
    result = 31 * result + (getShouldShowSettings() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddConditionFragmentArgs{"
        + "conditionItem=" + getConditionItem()
        + ", toolbarTitle=" + getToolbarTitle()
        + ", shouldShowSettings=" + getShouldShowSettings()
        + "}";
  }

  /**
   * Starts from three values or from an existing instance. Setters change the Builder's map and
   * return the Builder for chaining, and build copies that map into a new instance, so one Builder
   * can produce several independent instances.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * The item may be null, while a null title throws IllegalArgumentException; the flag is boxed
     * into the map.
     */
    public Builder(@Nullable ConditionItem conditionItem, @NonNull String toolbarTitle,
        boolean shouldShowSettings) {
      this.arguments.put("conditionItem", conditionItem);
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("toolbarTitle", toolbarTitle);
      this.arguments.put("shouldShowSettings", shouldShowSettings);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AddConditionFragmentArgs original) {
      // Copies the entries, so changing this Builder leaves the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AddConditionFragmentArgs build() {
      AddConditionFragmentArgs result = new AddConditionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setConditionItem(@Nullable ConditionItem conditionItem) {
      this.arguments.put("conditionItem", conditionItem);
      return this;
    }

    @NonNull
    public Builder setToolbarTitle(@NonNull String toolbarTitle) {
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("toolbarTitle", toolbarTitle);
      return this;
    }

    @NonNull
    public Builder setShouldShowSettings(boolean shouldShowSettings) {
      this.arguments.put("shouldShowSettings", shouldShowSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ConditionItem getConditionItem() {
      return (ConditionItem) arguments.get("conditionItem");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getToolbarTitle() {
      return (String) arguments.get("toolbarTitle");
    }

    @SuppressWarnings("unchecked")
    public boolean getShouldShowSettings() {
      return (boolean) arguments.get("shouldShowSettings");
    }
  }
}

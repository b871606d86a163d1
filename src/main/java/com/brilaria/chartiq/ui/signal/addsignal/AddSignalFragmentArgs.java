/*
 * Holds the single Signal argument received by the add-signal screen and converts it between a
 * Bundle, a SavedStateHandle and this object. fromBundle and fromSavedStateHandle read the
 * "signal" key and throw if it is absent. toBundle and toSavedStateHandle write it back under the
 * same key, choosing Parcelable or Serializable storage from Signal's declared type. The Builder
 * starts from an existing instance or a signal value, lets the value be replaced, and produces a
 * new instance from its own copy of the map.
 */
package com.brilaria.chartiq.ui.signal.addsignal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.chartiq.sdk.model.signal.Signal;

import java.io.Serializable;
import java.util.HashMap;

public class AddSignalFragmentArgs implements NavArgs {
  /**
   * Entries are added only by the static factories or through the Builder. A key present with a
   * null value is allowed, and equals treats it as different from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private AddSignalFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddSignalFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddSignalFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddSignalFragmentArgs __result = new AddSignalFragmentArgs();
    // Points the Bundle at the class loader that loaded this class, so it can rebuild Signal
    // values when reading them.
    bundle.setClassLoader(AddSignalFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("signal")) {
      // Checked before reading, so a Signal type that a Bundle cannot store fails with a clear
      // message rather than a cast error.
      if (!Parcelable.class.isAssignableFrom(Signal.class) && !Serializable.class.isAssignableFrom(Signal.class)) {
        throw new UnsupportedOperationException(Signal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }

      // A key present with a null value passes through as null. Only a missing key is rejected, by
      // the else branch below.
      Signal signal = (Signal) bundle.get("signal");
      __result.arguments.put("signal", signal);
    } else {
      throw new IllegalArgumentException("Required argument \"signal\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddSignalFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AddSignalFragmentArgs __result = new AddSignalFragmentArgs();
    // Unlike fromBundle, no Parcelable or Serializable check is made here. The stored value is
    // cast straight to Signal, and a missing key throws just as in fromBundle.
    if (savedStateHandle.contains("signal")) {
      Signal signal = (Signal) savedStateHandle.get("signal");
      __result.arguments.put("signal", signal);
    } else {
      throw new IllegalArgumentException("Required argument \"signal\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Signal getSignal() {
    return (Signal) arguments.get("signal");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("signal")) {
      Signal signal = (Signal) arguments.get("signal");
      // A null signal goes through the Parcelable branch, so fromBundle later reads back a present
      // key holding null.
      if (Parcelable.class.isAssignableFrom(Signal.class) || signal == null) {
        __result.putParcelable("signal", Parcelable.class.cast(signal));
      } else if (Serializable.class.isAssignableFrom(Signal.class)) {
        __result.putSerializable("signal", Serializable.class.cast(signal));
      } else {
        throw new UnsupportedOperationException(Signal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("signal")) {
      Signal signal = (Signal) arguments.get("signal");
      // Uses the same key and type rule as toBundle, so fromSavedStateHandle can read the value
      // back.
      if (Parcelable.class.isAssignableFrom(Signal.class) || signal == null) {
        __result.set("signal", Parcelable.class.cast(signal));
      } else if (Serializable.class.isAssignableFrom(Signal.class)) {
        __result.set("signal", Serializable.class.cast(signal));
      } else {
        throw new UnsupportedOperationException(Signal.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AddSignalFragmentArgs that = (AddSignalFragmentArgs) object;
    if (arguments.containsKey("signal") != that.arguments.containsKey("signal")) {
      return false;
    }
    if (getSignal() != null ? !getSignal().equals(that.getSignal()) : that.getSignal() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the signal contributes to the hash. A null signal gives 31*1+0 = 31, which matches
    // equals, where two null signals compare equal.
    result = 31 * result + (getSignal() != null ? getSignal().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddSignalFragmentArgs{"
        + "signal=" + getSignal()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AddSignalFragmentArgs original) {
      // putAll copies the entries into this Builder's own map, so setSignal on the Builder leaves
      // the original args unchanged. The Signal object itself is shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable Signal signal) {
      this.arguments.put("signal", signal);
    }

    @NonNull
    public AddSignalFragmentArgs build() {
      // The private constructor copies this map again, so later setSignal calls on the Builder do
      // not alter an instance that was already built.
      AddSignalFragmentArgs result = new AddSignalFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSignal(@Nullable Signal signal) {
      this.arguments.put("signal", signal);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Signal getSignal() {
      return (Signal) arguments.get("signal");
    }
  }
}

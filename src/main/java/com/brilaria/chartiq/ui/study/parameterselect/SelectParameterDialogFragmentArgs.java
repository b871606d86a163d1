/*
 * Carries the one required argument of a navigation destination, a StudyParameter.Select stored
 * under the key "parameter", and converts it between a Bundle, a SavedStateHandle and a typed
 * object. fromBundle and fromSavedStateHandle read and check the value, while toBundle and
 * toSavedStateHandle write it back under the same key so each pair round-trips. The Builder
 * assembles an instance either from a fresh value or from an existing instance. Every path that
 * creates an instance either stores a non-null value or throws IllegalArgumentException, so
 * getParameter on a created instance returns the stored value, not null.
 */
package com.brilaria.chartiq.ui.study.parameterselect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.chartiq.sdk.model.study.StudyParameter;

import java.io.Serializable;
import java.util.HashMap;

public class SelectParameterDialogFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; because both constructors are private, it is filled
   * only by fromBundle, fromSavedStateHandle or Builder.build.
   */
  private final HashMap arguments = new HashMap();

  private SelectParameterDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectParameterDialogFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so setter calls made on the
    // Builder after build() do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectParameterDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectParameterDialogFragmentArgs __result = new SelectParameterDialogFragmentArgs();
    // Set before any read so that unparcelling the stored value resolves model classes through
    // this app's class loader.
    bundle.setClassLoader(SelectParameterDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("parameter")) {
      StudyParameter.Select parameter;
      // The check depends only on the declared type, so it gives the same answer on every call;
      // the value is then read with the untyped get and cast, which throws ClassCastException if
      // the key holds another type.
      if (Parcelable.class.isAssignableFrom(StudyParameter.Select.class) || Serializable.class.isAssignableFrom(StudyParameter.Select.class)) {
        parameter = (StudyParameter.Select) bundle.get("parameter");
      } else {
        throw new UnsupportedOperationException(StudyParameter.Select.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, with
      // IllegalArgumentException.
      if (parameter == null) {
        throw new IllegalArgumentException("Argument \"parameter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parameter", parameter);
    } else {
      throw new IllegalArgumentException("Required argument \"parameter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectParameterDialogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectParameterDialogFragmentArgs __result = new SelectParameterDialogFragmentArgs();
    if (savedStateHandle.contains("parameter")) {
      StudyParameter.Select parameter;
      // No Parcelable or Serializable check here, because SavedStateHandle hands back stored
      // objects directly and the value is simply cast.
      parameter = (StudyParameter.Select) savedStateHandle.get("parameter");
      if (parameter == null) {
        throw new IllegalArgumentException("Argument \"parameter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("parameter", parameter);
    } else {
      throw new IllegalArgumentException("Required argument \"parameter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @NonNull
  public StudyParameter.Select getParameter() {
    return (StudyParameter.Select) arguments.get("parameter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("parameter")) {
      StudyParameter.Select parameter = (StudyParameter.Select) arguments.get("parameter");
      // Parcelable is tried first, so a type implementing both interfaces is written with
      // putParcelable; a null value also takes this branch, where casting null succeeds.
      if (Parcelable.class.isAssignableFrom(StudyParameter.Select.class) || parameter == null) {
        __result.putParcelable("parameter", (Parcelable) Parcelable.class.cast(parameter));
      } else if (Serializable.class.isAssignableFrom(StudyParameter.Select.class)) {
        __result.putSerializable("parameter", (Serializable) Serializable.class.cast(parameter));
      } else {
        throw new UnsupportedOperationException(StudyParameter.Select.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("parameter")) {
      StudyParameter.Select parameter = (StudyParameter.Select) arguments.get("parameter");
      if (Parcelable.class.isAssignableFrom(StudyParameter.Select.class) || parameter == null) {
        // Mirrors toBundle and uses the same key, so fromSavedStateHandle can read the value back.
        __result.set("parameter", (Parcelable) Parcelable.class.cast(parameter));
      } else if (Serializable.class.isAssignableFrom(StudyParameter.Select.class)) {
        __result.set("parameter", (Serializable) Serializable.class.cast(parameter));
      } else {
        throw new UnsupportedOperationException(StudyParameter.Select.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SelectParameterDialogFragmentArgs that = (SelectParameterDialogFragmentArgs) object;
    // Instances are equal only when both hold or both lack the key and the two values compare
    // equal by the parameter's own equals.
    if (arguments.containsKey("parameter") != that.arguments.containsKey("parameter")) {
      return false;
    }
    if (getParameter() != null ? !getParameter().equals(that.getParameter()) : that.getParameter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in the value's hash with multiplier 31; for a parameter hashing to 7
    // the result is 31 * 1 + 7 = 38.
    result = 31 * result + (getParameter() != null ? getParameter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectParameterDialogFragmentArgs{"
        + "parameter=" + getParameter()
        + "}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at run time, since the NonNull annotation does not stop a Java caller from
     * passing null.
     */
    @SuppressWarnings({"ConstantConditions","unchecked"})
    public Builder(@NonNull StudyParameter.Select parameter) {
      if (parameter == null) {
        throw new IllegalArgumentException("Argument \"parameter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parameter", parameter);
    }

    public Builder(@NonNull SelectParameterDialogFragmentArgs original) {
      // Copies the original's entries, so setters on this builder change only the builder, never
      // the original instance.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SelectParameterDialogFragmentArgs build() {
      SelectParameterDialogFragmentArgs result = new SelectParameterDialogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParameter(@NonNull StudyParameter.Select parameter) {
      if (parameter == null) {
        throw new IllegalArgumentException("Argument \"parameter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("parameter", parameter);
      return this;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public StudyParameter.Select getParameter() {
      return (StudyParameter.Select) arguments.get("parameter");
    }
  }
}

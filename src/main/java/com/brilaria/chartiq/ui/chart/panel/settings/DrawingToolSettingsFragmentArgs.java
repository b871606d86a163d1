/*
 * Holds the arguments of the drawing-tool settings screen: a required drawing tool and an optional
 * deviation, kept in a raw map. Instances come from fromBundle or fromSavedStateHandle, which
 * require the drawing tool to be present and non-null, or from the Builder. toBundle and
 * toSavedStateHandle write the values back under the same keys. The deviation key is always
 * written, as null when no deviation was set, so a round trip through either form yields an equal
 * instance.
 */
package com.brilaria.chartiq.ui.chart.panel.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.chartiq.sdk.model.drawingtool.DrawingTool;

import java.io.Serializable;
import java.util.HashMap;

public class DrawingToolSettingsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The getters read it without checks, so the drawing tool is
   * non-null only because each way of filling the map validates it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the static readers, which fill the map before returning it.
   */
  private DrawingToolSettingsFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so builder setters called after build leave
   * the built instance unchanged.
   */
  private DrawingToolSettingsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DrawingToolSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DrawingToolSettingsFragmentArgs __result = new DrawingToolSettingsFragmentArgs();
    // Sets the class loader before any value is read so the Bundle can unmarshal the app's
    // Parcelable or Serializable types.
    bundle.setClassLoader(DrawingToolSettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("argDrawingTool")) {
      // Checks the declared class, not the value, so it fails only when the class supports neither
      // form.
      if (!Parcelable.class.isAssignableFrom(DrawingTool.class) && !Serializable.class.isAssignableFrom(DrawingTool.class)) {
        throw new UnsupportedOperationException(DrawingTool.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // If another type was stored under this key, the cast throws ClassCastException.
      DrawingTool argDrawingTool = (DrawingTool) bundle.get("argDrawingTool");
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("argDrawingTool", argDrawingTool);
    } else {
      throw new IllegalArgumentException("Required argument \"argDrawingTool\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("argDeviation")) {
      if (!Parcelable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class) && !Serializable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class)) {
        throw new UnsupportedOperationException(DrawingToolSettingsItem.Deviation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DrawingToolSettingsItem.Deviation argDeviation = (DrawingToolSettingsItem.Deviation) bundle.get("argDeviation");
      __result.arguments.put("argDeviation", argDeviation);
    } else {
      // Stored as null so that equals and toBundle see the key as present, matching an instance
      // whose deviation was explicitly set to null.
      __result.arguments.put("argDeviation", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DrawingToolSettingsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DrawingToolSettingsFragmentArgs __result = new DrawingToolSettingsFragmentArgs();
    if (savedStateHandle.contains("argDrawingTool")) {
      DrawingTool argDrawingTool = (DrawingTool) savedStateHandle.get("argDrawingTool");
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("argDrawingTool", argDrawingTool);
    } else {
      throw new IllegalArgumentException("Required argument \"argDrawingTool\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("argDeviation")) {
      DrawingToolSettingsItem.Deviation argDeviation = (DrawingToolSettingsItem.Deviation) savedStateHandle.get("argDeviation");
      __result.arguments.put("argDeviation", argDeviation);
    } else {
      __result.arguments.put("argDeviation", null);
    }
    return __result;
  }

  @NonNull
  public DrawingTool getArgDrawingTool() {
    return (DrawingTool) arguments.get("argDrawingTool");
  }

  /**
   * Returns null both when no deviation was set and when null was set; the two cases differ only
   * in whether the map holds the key.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public DrawingToolSettingsItem.Deviation getArgDeviation() {
    return (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("argDrawingTool")) {
      DrawingTool argDrawingTool = (DrawingTool) arguments.get("argDrawingTool");
      if (Parcelable.class.isAssignableFrom(DrawingTool.class) || argDrawingTool == null) {
        __result.putParcelable("argDrawingTool", Parcelable.class.cast(argDrawingTool));
      } else if (Serializable.class.isAssignableFrom(DrawingTool.class)) {
        __result.putSerializable("argDrawingTool", Serializable.class.cast(argDrawingTool));
      } else {
        throw new UnsupportedOperationException(DrawingTool.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("argDeviation")) {
      DrawingToolSettingsItem.Deviation argDeviation = (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
      if (Parcelable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class) || argDeviation == null) {
        __result.putParcelable("argDeviation", Parcelable.class.cast(argDeviation));
      } else if (Serializable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class)) {
        __result.putSerializable("argDeviation", Serializable.class.cast(argDeviation));
      } else {
        throw new UnsupportedOperationException(DrawingToolSettingsItem.Deviation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // The deviation key is written as null when absent, so fromBundle on the result stores a
      // null entry as well.
      __result.putSerializable("argDeviation", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("argDrawingTool")) {
      DrawingTool argDrawingTool = (DrawingTool) arguments.get("argDrawingTool");
      if (Parcelable.class.isAssignableFrom(DrawingTool.class) || argDrawingTool == null) {
        __result.set("argDrawingTool", Parcelable.class.cast(argDrawingTool));
      } else if (Serializable.class.isAssignableFrom(DrawingTool.class)) {
        __result.set("argDrawingTool", Serializable.class.cast(argDrawingTool));
      } else {
        throw new UnsupportedOperationException(DrawingTool.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("argDeviation")) {
      DrawingToolSettingsItem.Deviation argDeviation = (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
      if (Parcelable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class) || argDeviation == null) {
        __result.set("argDeviation", Parcelable.class.cast(argDeviation));
      } else if (Serializable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class)) {
        __result.set("argDeviation", Serializable.class.cast(argDeviation));
      } else {
        throw new UnsupportedOperationException(DrawingToolSettingsItem.Deviation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("argDeviation", null);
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
    DrawingToolSettingsFragmentArgs that = (DrawingToolSettingsFragmentArgs) object;
    if (arguments.containsKey("argDrawingTool") != that.arguments.containsKey("argDrawingTool")) {
      return false;
    }
    if (getArgDrawingTool() != null ? !getArgDrawingTool().equals(that.getArgDrawingTool()) : that.getArgDrawingTool() != null) {
      return false;
    }
    if (arguments.containsKey("argDeviation") != that.arguments.containsKey("argDeviation")) {
      return false;
    }
    if (getArgDeviation() != null ? !getArgDeviation().equals(that.getArgDeviation()) : that.getArgDeviation() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getArgDrawingTool() != null ? getArgDrawingTool().hashCode() : 0);
    result = 31 * result + (getArgDeviation() != null ? getArgDeviation().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DrawingToolSettingsFragmentArgs{"
        + "argDrawingTool=" + getArgDrawingTool()
        + ", argDeviation=" + getArgDeviation()
        + "}";
  }

  /**
   * Seeds its map from a drawing tool or from a copy of an existing instance's map. Because each
   * build copies the map again, one builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull DrawingTool argDrawingTool) {
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
    }

    /**
     * Copies every entry, including an explicit null deviation, so the built result equals the
     * original until a setter changes it.
     */
    public Builder(@NonNull DrawingToolSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DrawingToolSettingsFragmentArgs build() {
      DrawingToolSettingsFragmentArgs result = new DrawingToolSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setArgDrawingTool(@NonNull DrawingTool argDrawingTool) {
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
      return this;
    }

    @NonNull
    public Builder setArgDeviation(@Nullable DrawingToolSettingsItem.Deviation argDeviation) {
      this.arguments.put("argDeviation", argDeviation);
      return this;
    }

    @NonNull
    public DrawingTool getArgDrawingTool() {
      return (DrawingTool) arguments.get("argDrawingTool");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DrawingToolSettingsItem.Deviation getArgDeviation() {
      return (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
    }
  }
}

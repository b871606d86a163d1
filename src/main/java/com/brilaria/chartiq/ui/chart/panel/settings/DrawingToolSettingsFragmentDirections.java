/*
 * Builds the navigation request that reopens the drawing-tool settings screen on itself, carrying
 * a required drawing tool and an optional deviation. The static factory creates an action object
 * that keeps both values in a private map keyed by argument name. The chained setters replace
 * entries in that map, getArguments turns the map into a Bundle for the navigation library, and
 * getActionId names the action to follow. Equality and hashing use the stored values plus the
 * action id, so two requests with the same arguments compare equal.
 */
package com.brilaria.chartiq.ui.chart.panel.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.chartiq.sdk.model.drawingtool.DrawingTool;
import com.brilaria.R;

import java.io.Serializable;
import java.util.HashMap;

public class DrawingToolSettingsFragmentDirections {
  /**
   * Private, so the class acts only as a holder for the static factory method.
   */
  private DrawingToolSettingsFragmentDirections() {
  }

  /**
   * Callers start here; the drawing tool is required up front, while the deviation can be added
   * afterwards through setArgDeviation on the returned object.
   */
  @NonNull
  public static ActionDrawingToolSettingsFragmentSelf actionDrawingToolSettingsFragmentSelf(
      @NonNull DrawingTool argDrawingTool) {
    return new ActionDrawingToolSettingsFragmentSelf(argDrawingTool);
  }

  public static class ActionDrawingToolSettingsFragmentSelf implements NavDirections {
    /**
     * Keys are the Bundle argument names; whether a key is present is tracked apart from its
     * value, and equals compares both.
     */
    private final HashMap arguments = new HashMap();

    private ActionDrawingToolSettingsFragmentSelf(@NonNull DrawingTool argDrawingTool) {
      // The annotation does not stop a null at run time, so this check rejects it before it
      // reaches the map.
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
    }

    @NonNull
    public ActionDrawingToolSettingsFragmentSelf setArgDrawingTool(
        @NonNull DrawingTool argDrawingTool) {
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
      return this;
    }

    @NonNull
    public ActionDrawingToolSettingsFragmentSelf setArgDeviation(
        @Nullable DrawingToolSettingsItem.Deviation argDeviation) {
      // Null is accepted and stored, which still makes the key present, so getArguments writes a
      // null parcelable for it instead of taking the absent-key branch.
      this.arguments.put("argDeviation", argDeviation);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argDrawingTool")) {
        DrawingTool obj = (DrawingTool) arguments.get("argDrawingTool");
        // The branch is chosen from the declared class, not the instance; a null value also takes
        // the parcelable route because casting null always succeeds.
        if (Parcelable.class.isAssignableFrom(DrawingTool.class) || obj == null) {
          __result.putParcelable("argDrawingTool", Parcelable.class.cast(obj));
        } else if (Serializable.class.isAssignableFrom(DrawingTool.class)) {
          __result.putSerializable("argDrawingTool", Serializable.class.cast(obj));
        } else {
          throw new UnsupportedOperationException(DrawingTool.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("argDeviation")) {
        DrawingToolSettingsItem.Deviation obj = (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
        if (Parcelable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class) || obj == null) {
          __result.putParcelable("argDeviation", Parcelable.class.cast(obj));
        } else if (Serializable.class.isAssignableFrom(DrawingToolSettingsItem.Deviation.class)) {
          __result.putSerializable("argDeviation", Serializable.class.cast(obj));
        } else {
          throw new UnsupportedOperationException(DrawingToolSettingsItem.Deviation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // With no deviation set, the key is still written with a null value, so the receiving
        // screen always finds the key in the Bundle.
        __result.putSerializable("argDeviation", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the self-navigation action; it also feeds equals and hashCode.
      return R.id.action_drawingToolSettingsFragment_self;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DrawingTool getArgDrawingTool() {
      return (DrawingTool) arguments.get("argDrawingTool");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public DrawingToolSettingsItem.Deviation getArgDeviation() {
      return (DrawingToolSettingsItem.Deviation) arguments.get("argDeviation");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDrawingToolSettingsFragmentSelf that = (ActionDrawingToolSettingsFragmentSelf) object;
      if (arguments.containsKey("argDrawingTool") != that.arguments.containsKey("argDrawingTool")) {
        return false;
      }
      // Null-aware comparison: two nulls match, otherwise the stored object's own equals decides.
      if (getArgDrawingTool() != null ? !getArgDrawingTool().equals(that.getArgDrawingTool()) : that.getArgDrawingTool() != null) {
        return false;
      }
      if (arguments.containsKey("argDeviation") != that.arguments.containsKey("argDeviation")) {
        return false;
      }
      if (getArgDeviation() != null ? !getArgDeviation().equals(that.getArgDeviation()) : that.getArgDeviation() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example: with no deviation the result goes 1, then 31 plus the tool's hash h, then 31
      // times that plus 0, then 31 times that plus the action id.
      int result = 1;
      result = 31 * result + (getArgDrawingTool() != null ? getArgDrawingTool().hashCode() : 0);
      result = 31 * result + (getArgDeviation() != null ? getArgDeviation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDrawingToolSettingsFragmentSelf(actionId=" + getActionId() + "){"
          + "argDrawingTool=" + getArgDrawingTool()
          + ", argDeviation=" + getArgDeviation()
          + "}";
    }
  }
}

/*
 * Builds the navigation actions that lead away from the chart screen. Most are bare resource-id
 * actions; one carries a required drawing tool and an optional deviation to the drawing-tool
 * settings screen. Callers get a NavDirections from a static factory and may chain setters on the
 * returned object; the navigation library then reads getActionId and getArguments. The
 * argument-carrying action keeps its values in a raw map and turns them into a Bundle only when
 * getArguments is called. It picks Parcelable or Serializable storage from each argument's
 * declared class.
 */
package com.brilaria.chartiq.ui.chart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chartiq.sdk.model.drawingtool.DrawingTool;
import com.brilaria.R;
import com.brilaria.chartiq.ui.chart.panel.settings.DrawingToolSettingsItem;

import java.io.Serializable;
import java.util.HashMap;

public class ChartFragmentDirections {
  /**
   * Private, so the class serves only as a holder of static factories.
   */
  private ChartFragmentDirections() {
  }

  /**
   * Action-only directions carry just the resource id and an empty argument set, so the target
   * screen gets no arguments from here.
   */
  @NonNull
  public static NavDirections actionChartFragmentToNavigationSettings() {
    return new ActionOnlyNavDirections(R.id.action_chartFragment_to_navigation_settings);
  }

  @NonNull
  public static NavDirections actionChartFragmentToSignalFragment() {
    return new ActionOnlyNavDirections(R.id.action_chartFragment_to_signal_fragment);
  }

  @NonNull
  public static NavDirections actionChartFragmentToNavigationStudy() {
    return new ActionOnlyNavDirections(R.id.action_chartFragment_to_navigation_study);
  }

  @NonNull
  public static NavDirections actionChartFragmentToDrawingToolFragment() {
    return new ActionOnlyNavDirections(R.id.action_chartFragment_to_drawingToolFragment);
  }

  /**
   * The only factory that takes arguments. Its constructor rejects a null drawing tool at once,
   * and a deviation can be added afterwards with setArgDeviation.
   */
  @NonNull
  public static ActionChartFragmentToDrawingToolSettingsFragment actionChartFragmentToDrawingToolSettingsFragment(
      @NonNull DrawingTool argDrawingTool) {
    return new ActionChartFragmentToDrawingToolSettingsFragment(argDrawingTool);
  }

  @NonNull
  public static NavDirections actionChartFragmentToCompareFragment() {
    return new ActionOnlyNavDirections(R.id.action_chartFragment_to_compareFragment);
  }

  public static class ActionChartFragmentToDrawingToolSettingsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. A key is present only once its value has been set, and both
     * getArguments and equals test for that presence.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from the outer factory, which always fills the drawing tool
     * key.
     */
    private ActionChartFragmentToDrawingToolSettingsFragment(@NonNull DrawingTool argDrawingTool) {
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
    }

    /**
     * Replaces the drawing tool and returns this for chaining. Null is rejected here as in the
     * constructor, so the stored tool stays non-null.
     */
    @NonNull
    public ActionChartFragmentToDrawingToolSettingsFragment setArgDrawingTool(
        @NonNull DrawingTool argDrawingTool) {
      if (argDrawingTool == null) {
        throw new IllegalArgumentException("Argument \"argDrawingTool\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argDrawingTool", argDrawingTool);
      return this;
    }

    /**
     * Null is allowed and stored as an explicit entry, which equals treats differently from a
     * deviation that was never set.
     */
    @NonNull
    public ActionChartFragmentToDrawingToolSettingsFragment setArgDeviation(
        @Nullable DrawingToolSettingsItem.Deviation argDeviation) {
      this.arguments.put("argDeviation", argDeviation);
      return this;
    }

    /**
     * Builds a fresh Bundle from the map on each call. The storage method is chosen from the
     * declared class, not the runtime value, so the Serializable branch runs only when the class
     * is not Parcelable.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("argDrawingTool")) {
        DrawingTool argDrawingTool = (DrawingTool) arguments.get("argDrawingTool");
        // A null value also goes through putParcelable, which stores null under the key without
        // needing the type.
        if (Parcelable.class.isAssignableFrom(DrawingTool.class) || argDrawingTool == null) {
          __result.putParcelable("argDrawingTool", Parcelable.class.cast(argDrawingTool));
        } else if (Serializable.class.isAssignableFrom(DrawingTool.class)) {
          __result.putSerializable("argDrawingTool", Serializable.class.cast(argDrawingTool));
        } else {
          // Reached only if the class is neither Parcelable nor Serializable, so the failure
          // surfaces when the arguments are read rather than when they are set.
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
        // With no deviation set, the key is still written as null, so the receiving side finds it
        // present and reads null.
        __result.putSerializable("argDeviation", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id is the same whatever the arguments, so two such actions differ only by their
      // argument values.
      return R.id.action_chartFragment_to_drawingToolSettingsFragment;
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

    /**
     * Two actions are equal when each key is set in both or in neither, the values match by equals
     * with null equal to null, and the action ids agree.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionChartFragmentToDrawingToolSettingsFragment that = (ActionChartFragmentToDrawingToolSettingsFragment) object;
      // Presence is compared first because the getters return null both for a missing key and for
      // a key set to null.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the two values and the action id with multiplier 31, using 0 for null. For example, a
     * tool hash of 5 with no deviation gives ((31+5)*31+0)*31+id = 34596+id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgDrawingTool() != null ? getArgDrawingTool().hashCode() : 0);
      result = 31 * result + (getArgDeviation() != null ? getArgDeviation().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionChartFragmentToDrawingToolSettingsFragment(actionId=" + getActionId() + "){"
          + "argDrawingTool=" + getArgDrawingTool()
          + ", argDeviation=" + getArgDeviation()
          + "}";
    }
  }
}

/*
 * Supplies the two navigation actions that leave the add-signal screen. The action to study
 * selection carries no arguments, so it uses an action-only object whose Bundle is empty. The
 * action to the add-condition screen carries a nullable ConditionItem, a required toolbar title
 * and a settings flag. Its object stores these in a private map; getArguments turns the map into a
 * Bundle under the same key names, and getActionId supplies the action. Setters return the same
 * object, so values can be changed in a chain before navigating.
 */
package com.brilaria.chartiq.ui.signal.addsignal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.brilaria.R;

import java.io.Serializable;
import java.util.HashMap;

public class AddSignalFragmentDirections {
  private AddSignalFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAddSignalFragmentToSelectStudyForSignalFragment() {
    return new ActionOnlyNavDirections(R.id.action_addSignalFragment_to_selectStudyForSignalFragment);
  }

  @NonNull
  public static ActionAddSignalFragmentToAddConditionSignalFragment actionAddSignalFragmentToAddConditionSignalFragment(
      @Nullable ConditionItem conditionItem, @NonNull String toolbarTitle,
      boolean shouldShowSettings) {
    return new ActionAddSignalFragmentToAddConditionSignalFragment(conditionItem, toolbarTitle, shouldShowSettings);
  }

  public static class ActionAddSignalFragmentToAddConditionSignalFragment implements NavDirections {
    /**
     * The constructor stores all three keys, and the setters only replace values, so every getter
     * below finds its key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddSignalFragmentToAddConditionSignalFragment(
        @Nullable ConditionItem conditionItem, @NonNull String toolbarTitle,
        boolean shouldShowSettings) {
      this.arguments.put("conditionItem", conditionItem);
      // The @NonNull annotation is not enforced at runtime, so null is rejected here explicitly.
      // conditionItem is already stored when this throws, but the half-built object is never
      // returned.
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("toolbarTitle", toolbarTitle);
      this.arguments.put("shouldShowSettings", shouldShowSettings);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddSignalFragmentToAddConditionSignalFragment setConditionItem(
        @Nullable ConditionItem conditionItem) {
      this.arguments.put("conditionItem", conditionItem);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddSignalFragmentToAddConditionSignalFragment setToolbarTitle(
        @NonNull String toolbarTitle) {
      // Same check as in the constructor, so the "toolbarTitle" key never holds null and
      // getToolbarTitle keeps its non-null promise.
      if (toolbarTitle == null) {
        throw new IllegalArgumentException("Argument \"toolbarTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("toolbarTitle", toolbarTitle);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddSignalFragmentToAddConditionSignalFragment setShouldShowSettings(
        boolean shouldShowSettings) {
      this.arguments.put("shouldShowSettings", shouldShowSettings);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("conditionItem")) {
        ConditionItem conditionItem = (ConditionItem) arguments.get("conditionItem");
        // The branch follows ConditionItem's declared type. A null item takes the Parcelable
        // branch and is stored as a null entry under "conditionItem".
        if (Parcelable.class.isAssignableFrom(ConditionItem.class) || conditionItem == null) {
          __result.putParcelable("conditionItem", Parcelable.class.cast(conditionItem));
        } else if (Serializable.class.isAssignableFrom(ConditionItem.class)) {
          __result.putSerializable("conditionItem", Serializable.class.cast(conditionItem));
        } else {
          throw new UnsupportedOperationException(ConditionItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("toolbarTitle")) {
        String toolbarTitle = (String) arguments.get("toolbarTitle");
        __result.putString("toolbarTitle", toolbarTitle);
      }
      if (arguments.containsKey("shouldShowSettings")) {
        // The cast unboxes the stored Boolean, which relies on the constructor always having put a
        // value under this key.
        boolean shouldShowSettings = (boolean) arguments.get("shouldShowSettings");
        __result.putBoolean("shouldShowSettings", shouldShowSettings);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_addSignalFragment_to_AddConditionSignalFragment;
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
      // Unboxes the stored Boolean. The key is always present because the constructor puts it and
      // no method removes it.
      return (boolean) arguments.get("shouldShowSettings");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAddSignalFragmentToAddConditionSignalFragment that = (ActionAddSignalFragmentToAddConditionSignalFragment) object;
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
      // Compared as primitives, since the flag is always a stored Boolean unboxed by the getter.
      if (getShouldShowSettings() != that.getShouldShowSettings()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getConditionItem() != null ? getConditionItem().hashCode() : 0);
      result = 31 * result + (getToolbarTitle() != null ? getToolbarTitle().hashCode() : 0);
      // Booleans hash as 1 or 0. For example, with a null item, title "A" (hash 65) and true:
      // 31*1+0 = 31, then 31*31+65 = 1026, then 31*1026+1 = 31807, and the next line gives
      // 31*31807 + actionId = 986017 + actionId.
      result = 31 * result + (getShouldShowSettings() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddSignalFragmentToAddConditionSignalFragment(actionId=" + getActionId() + "){"
          + "conditionItem=" + getConditionItem()
          + ", toolbarTitle=" + getToolbarTitle()
          + ", shouldShowSettings=" + getShouldShowSettings()
          + "}";
    }
  }
}

/*
 * Supplies the navigation actions that leave the study screen. One action carries no arguments and
 * leads to the add-study destination. The other wraps a required Study and a settings flag in a
 * NavDirections object: getArguments packs them into a Bundle under "study" and "showSettings",
 * and getActionId names the action. The nested action class has a private constructor, so it is
 * created through its static factory method and can then be adjusted with setters before
 * navigating.
 */
package com.brilaria.chartiq.ui.study;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.chartiq.sdk.model.study.Study;
import com.brilaria.R;

import java.io.Serializable;
import java.util.HashMap;

public class StudyFragmentDirections {
  private StudyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionNavigationStudyToAddStudyFragment() {
    // With no arguments to carry, the action resource id alone describes this navigation.
    return new ActionOnlyNavDirections(R.id.action_navigation_study_to_addStudyFragment);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ActionNavigationStudyToActiveStudyDetailsFragment actionNavigationStudyToActiveStudyDetailsFragment(
      @NonNull Study study, boolean showSettings) {
    // A null study makes the constructor throw IllegalArgumentException.
    return new ActionNavigationStudyToActiveStudyDetailsFragment(study, showSettings);
  }

  public static class ActionNavigationStudyToActiveStudyDetailsFragment implements NavDirections {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavigationStudyToActiveStudyDetailsFragment(@NonNull Study study,
        boolean showSettings) {
      // With the same check in setStudy, the study held by an instance is never null, which is
      // what getStudy's non-null promise rests on.
      if (study == null) {
        throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("study", study);
      this.arguments.put("showSettings", showSettings);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavigationStudyToActiveStudyDetailsFragment setStudy(@NonNull Study study) {
      if (study == null) {
        throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("study", study);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNavigationStudyToActiveStudyDetailsFragment setShowSettings(boolean showSettings) {
      this.arguments.put("showSettings", showSettings);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("study")) {
        Study study = (Study) arguments.get("study");
        // The study is written as Parcelable when the Study class implements it, and otherwise as
        // Serializable. A class that is neither makes each call throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Study.class) || study == null) {
          __result.putParcelable("study", (Parcelable) Parcelable.class.cast(study));
        } else if (Serializable.class.isAssignableFrom(Study.class)) {
          __result.putSerializable("study", (Serializable) Serializable.class.cast(study));
        } else {
          throw new UnsupportedOperationException(Study.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("showSettings")) {
        boolean showSettings = (boolean) arguments.get("showSettings");
        __result.putBoolean("showSettings", showSettings);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_study_to_activeStudyDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Study getStudy() {
      return (Study) arguments.get("study");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowSettings() {
      return (boolean) arguments.get("showSettings");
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
      ActionNavigationStudyToActiveStudyDetailsFragment that = (ActionNavigationStudyToActiveStudyDetailsFragment) object;
      if (arguments.containsKey("study") != that.arguments.containsKey("study")) {
        return false;
      }
      // Studies are compared with Study.equals; the flag and the action id must also match.
      if (getStudy() != null ? !getStudy().equals(that.getStudy()) : that.getStudy() != null) {
        return false;
      }
      if (arguments.containsKey("showSettings") != that.arguments.containsKey("showSettings")) {
        return false;
      }
      if (getShowSettings() != that.getShowSettings()) {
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
      // Mixes study, flag and action id with multiplier 31. A study with hash h and flag false
      // gives ((31+h)*31+0)*31 plus the action id.
      result = 31 * result + (getStudy() != null ? getStudy().hashCode() : 0);
      result = 31 * result + (getShowSettings() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavigationStudyToActiveStudyDetailsFragment(actionId=" + getActionId() + "){"
          + "study=" + getStudy()
          + ", showSettings=" + getShowSettings()
          + "}";
    }
  }
}

/*
 * Builds the navigation request that moves from the signal screen to the add-signal screen,
 * carrying one optional Signal argument. The static factory creates the action object, which keeps
 * the argument in a private map. Navigation then calls getArguments to turn that map into a Bundle
 * and getActionId to pick the action. equals and hashCode combine the stored argument with the
 * action id.
 */
package com.brilaria.chartiq.ui.signal;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.chartiq.sdk.model.signal.Signal;
import com.brilaria.R;

import java.io.Serializable;
import java.util.HashMap;

public class SignalFragmentDirections {
  private SignalFragmentDirections() {
  }

  @NonNull
  public static ActionSignalFragmentToAddSignalFragment actionSignalFragmentToAddSignalFragment(@Nullable
      Signal signal) {
    return new ActionSignalFragmentToAddSignalFragment(signal);
  }

  public static class ActionSignalFragmentToAddSignalFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The only constructor always stores the "signal" key, even
     * when the value is null, so getArguments always writes that key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSignalFragmentToAddSignalFragment(@Nullable Signal signal) {
      this.arguments.put("signal", signal);
    }

    @NonNull
    public ActionSignalFragmentToAddSignalFragment setSignal(@Nullable Signal signal) {
      this.arguments.put("signal", signal);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("signal")) {
        Signal signal = (Signal) arguments.get("signal");
        // The branch is chosen by Signal's declared type, not by the runtime object. A null value
        // takes the Parcelable branch, because casting null to Parcelable succeeds, and the Bundle
        // then holds a null entry under "signal". A non-null Signal whose type is neither
        // Parcelable nor Serializable reaches the exception instead.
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

    @Override
    public int getActionId() {
      return R.id.action_signalFragment_to_addSignalFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Signal getSignal() {
      return (Signal) arguments.get("signal");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSignalFragmentToAddSignalFragment that = (ActionSignalFragmentToAddSignalFragment) object;
      if (arguments.containsKey("signal") != that.arguments.containsKey("signal")) {
        return false;
      }
      if (getSignal() != null ? !getSignal().equals(that.getSignal()) : that.getSignal() != null) {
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
      // With a null signal the result here is 31*1+0 = 31, and the next line gives 31*31 +
      // actionId = 961 + actionId.
      result = 31 * result + (getSignal() != null ? getSignal().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSignalFragmentToAddSignalFragment(actionId=" + getActionId() + "){"
          + "signal=" + getSignal()
          + "}";
    }
  }
}

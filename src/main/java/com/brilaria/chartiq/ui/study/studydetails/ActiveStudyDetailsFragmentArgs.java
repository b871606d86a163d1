/*
 * Holds the two required arguments of a navigation destination, a Study under "study" and a
 * boolean under "showSettings", and converts them between a Bundle, a SavedStateHandle and a typed
 * object. Both factory methods check study first, so a source lacking both keys reports the
 * missing study. The to-methods write both values back under the same keys, letting each pair
 * round-trip. The Builder collects the values, and build() copies them into a new instance. Every
 * construction path stores both keys with a non-null study, so neither getter meets a missing
 * entry.
 */
package com.brilaria.chartiq.ui.study.studydetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.chartiq.sdk.model.study.Study;

import java.io.Serializable;
import java.util.HashMap;

public class ActiveStudyDetailsFragmentArgs implements NavArgs {
    /**
     * Untyped map from argument name to value; showSettings is stored boxed as a Boolean and
     * unboxed again by the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActiveStudyDetailsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ActiveStudyDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActiveStudyDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ActiveStudyDetailsFragmentArgs __result = new ActiveStudyDetailsFragmentArgs();
        // Set before any read so that unparcelling the Study resolves its class through this app's
        // class loader.
        bundle.setClassLoader(ActiveStudyDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("study")) {
            Study study;
            if (Parcelable.class.isAssignableFrom(Study.class) || Serializable.class.isAssignableFrom(Study.class)) {
                // The type check gives the same answer on every call; the untyped get is cast to
                // Study and throws ClassCastException if the key holds another type.
                study = (Study) bundle.get("study");
            } else {
                throw new UnsupportedOperationException(Study.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            if (study == null) {
                throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("study", study);
        } else {
            throw new IllegalArgumentException("Required argument \"study\" is missing and does not have an android:defaultValue");
        }
        // The key is required, so a Bundle without it is rejected rather than falling back to the
        // false that getBoolean would return for a missing key.
        if (bundle.containsKey("showSettings")) {
            boolean showSettings;
            showSettings = bundle.getBoolean("showSettings");
            __result.arguments.put("showSettings", showSettings);
        } else {
            throw new IllegalArgumentException("Required argument \"showSettings\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ActiveStudyDetailsFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ActiveStudyDetailsFragmentArgs __result = new ActiveStudyDetailsFragmentArgs();
        if (savedStateHandle.contains("study")) {
            Study study;
            study = (Study) savedStateHandle.get("study");
            if (study == null) {
                throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("study", study);
        } else {
            throw new IllegalArgumentException("Required argument \"study\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("showSettings")) {
            boolean showSettings;
            // The value comes back as Object and is unboxed through the cast; a value that is not
            // a Boolean fails here with ClassCastException.
            showSettings = (boolean) savedStateHandle.get("showSettings");
            __result.arguments.put("showSettings", showSettings);
        } else {
            throw new IllegalArgumentException("Required argument \"showSettings\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    @NonNull
    public Study getStudy() {
        return (Study) arguments.get("study");
    }

    @SuppressWarnings({"unchecked", "GrazieInspection"})
    public boolean getShowSettings() {
        // Every construction path puts this key, so the unboxing always finds a stored Boolean.
        return (boolean) arguments.get("showSettings");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("study")) {
            Study study = (Study) arguments.get("study");
            // Parcelable is tried first, so a Study implementing both interfaces is written with
            // putParcelable; a null value also takes this branch, where casting null succeeds.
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
            // Written with putBoolean, so the getBoolean call in fromBundle reads back the same
            // value.
            __result.putBoolean("showSettings", showSettings);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("study")) {
            Study study = (Study) arguments.get("study");
            if (Parcelable.class.isAssignableFrom(Study.class) || study == null) {
                __result.set("study", (Parcelable) Parcelable.class.cast(study));
            } else if (Serializable.class.isAssignableFrom(Study.class)) {
                __result.set("study", (Serializable) Serializable.class.cast(study));
            } else {
                throw new UnsupportedOperationException(Study.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("showSettings")) {
            boolean showSettings = (boolean) arguments.get("showSettings");
            // Stored boxed under the same key; fromSavedStateHandle unboxes it with a cast.
            __result.set("showSettings", showSettings);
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
        ActiveStudyDetailsFragmentArgs that = (ActiveStudyDetailsFragmentArgs) object;
        // For each key, equality needs matching presence and then matching values: study by its
        // own equals, showSettings by value.
        if (arguments.containsKey("study") != that.arguments.containsKey("study")) {
            return false;
        }
        if (getStudy() != null ? !getStudy().equals(that.getStudy()) : that.getStudy() != null) {
            return false;
        }
        if (arguments.containsKey("showSettings") != that.arguments.containsKey("showSettings")) {
            return false;
        }
        // Compares the unboxed primitives, so two true values are equal whether or not they came
        // from the same Boolean object.
        if (getShowSettings() != that.getShowSettings()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getStudy() != null ? getStudy().hashCode() : 0);
        // Adds 1 for true and 0 for false; with a study hashing to 7 and showSettings true the
        // result is (31 * 1 + 7) * 31 + 1 = 1179.
        result = 31 * result + (getShowSettings() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ActiveStudyDetailsFragmentArgs{"
                + "study=" + getStudy()
                + ", showSettings=" + getShowSettings()
                + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings({"ConstantConditions", "unchecked"})
        public Builder(@NonNull Study study, boolean showSettings) {
            if (study == null) {
                throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("study", study);
            this.arguments.put("showSettings", showSettings);
        }

        public Builder(@NonNull ActiveStudyDetailsFragmentArgs original) {
            // Copies the original's entries, so setters on this builder leave the original
            // instance unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ActiveStudyDetailsFragmentArgs build() {
            // The constructor copies this map, so the builder can keep being changed to derive
            // further instances without altering ones already built.
            ActiveStudyDetailsFragmentArgs result = new ActiveStudyDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setStudy(@NonNull Study study) {
            if (study == null) {
                throw new IllegalArgumentException("Argument \"study\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("study", study);
            return this;
        }

        @NonNull
        public Builder setShowSettings(boolean showSettings) {
            // No null check is needed, since a primitive boolean cannot be null and is boxed when
            // stored.
            this.arguments.put("showSettings", showSettings);
            return this;
        }

        @SuppressWarnings({"unchecked", "GrazieInspection"})
        @NonNull
        public Study getStudy() {
            return (Study) arguments.get("study");
        }

        @SuppressWarnings({"unchecked", "GrazieInspection"})
        public boolean getShowSettings() {
            // Reads the boxed value the constructor put in, so unboxing always finds a Boolean.
            return (boolean) arguments.get("showSettings");
        }
    }
}

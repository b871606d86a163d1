/*
 * Binds item_study, a LinearLayout row holding a name text and a check box. inflate loads the
 * layout and passes the root to bind, which looks up the text and then the check box by ID. It
 * builds the binding only when both are found, and otherwise throws a NullPointerException with
 * the missing ID's resource name.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemStudyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatCheckBox studyCheckBox;

  private ItemStudyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView nameTextView,
      @NonNull AppCompatCheckBox studyCheckBox) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.studyCheckBox = studyCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup, so the error after this block names whichever of the two
    // children was absent, with nameTextView checked first.
    missingId: {
      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.studyCheckBox;
      AppCompatCheckBox studyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (studyCheckBox == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemStudyBinding((LinearLayout) rootView, nameTextView, studyCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

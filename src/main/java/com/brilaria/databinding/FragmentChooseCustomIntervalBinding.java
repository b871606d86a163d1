/*
 * Holds typed references for a ConstraintLayout screen made of a done button, two auto-complete
 * text views, a text input layout and a toolbar. Callers obtain an instance only through inflate
 * or bind, and inflate always ends in bind. bind resolves the five children one after another and
 * keeps track, in id, of the one it is currently checking. If every lookup succeeds, the views go
 * to the private constructor, so all fields are non-null. The first failed lookup instead throws
 * an exception naming that id.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

public final class FragmentChooseCustomIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Declared separately from selectValueAutoCompleteTextView, although both have the same class;
   * each field is tied to its own id in bind, so the two cannot be swapped.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView selectMeasurementAutoCompleteTextView;

  @NonNull
  public final AppCompatAutoCompleteTextView selectValueAutoCompleteTextView;

  @NonNull
  public final TextInputLayout selectValueTextInputLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChooseCustomIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton doneButton,
      @NonNull AppCompatAutoCompleteTextView selectMeasurementAutoCompleteTextView,
      @NonNull AppCompatAutoCompleteTextView selectValueAutoCompleteTextView,
      @NonNull TextInputLayout selectValueTextInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.selectMeasurementAutoCompleteTextView = selectMeasurementAutoCompleteTextView;
    this.selectValueAutoCompleteTextView = selectValueAutoCompleteTextView;
    this.selectValueTextInputLayout = selectValueTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCustomIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root keeps no parent layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCustomIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the result the ConstraintLayout root that
    // bind casts. Attaching is done by addView below, and that call requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_choose_custom_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCustomIntervalBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Five lookups run in this order: doneButton, selectMeasurementAutoCompleteTextView,
      // selectValueAutoCompleteTextView, selectValueTextInputLayout, toolbar. If the third one
      // fails, the last two are skipped and the error names selectValueAutoCompleteTextView.
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.selectMeasurementAutoCompleteTextView;
      AppCompatAutoCompleteTextView selectMeasurementAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectMeasurementAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.selectValueAutoCompleteTextView;
      AppCompatAutoCompleteTextView selectValueAutoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectValueAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.selectValueTextInputLayout;
      TextInputLayout selectValueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectValueTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong class is reported only when every
      // child was found; a missing child is reported first.
      return new FragmentChooseCustomIntervalBinding((ConstraintLayout) rootView, doneButton,
          selectMeasurementAutoCompleteTextView, selectValueAutoCompleteTextView,
          selectValueTextInputLayout, toolbar);
    }
    // Reached only through a break, so id is always the identifier of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

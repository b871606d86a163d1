/*
 * Wraps the divider_and layout, a ConstraintLayout holding a text view between a left and a right
 * divider view. inflate creates the tree and passes its root to bind, which must find all three
 * children by id before a binding exists. The first one missing aborts with a NullPointerException
 * that names it.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class DividerAndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView and;

  /**
   * Typed as plain View, so any view class under this id is accepted, unlike the text view above,
   * whose class is checked on assignment.
   */
  @NonNull
  public final View leftDivider;

  @NonNull
  public final View rightDivider;

  private DividerAndBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView and,
      @NonNull View leftDivider, @NonNull View rightDivider) {
    this.rootView = rootView;
    this.and = and;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerAndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerAndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here even when attachToParent is true; the addView below does
    // that, so it is added exactly once.
    View root = inflater.inflate(R.layout.divider_and, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerAndBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.and;
      // The generic lookup casts the found view at this assignment, so a view with this id that is
      // not an AppCompatTextView raises ClassCastException instead of reaching the break.
      AppCompatTextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.leftDivider;
      View leftDivider = ViewBindings.findChildViewById(rootView, id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      View rightDivider = ViewBindings.findChildViewById(rootView, id);
      if (rightDivider == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this fails unless the layout's top element is a
      // ConstraintLayout.
      return new DividerAndBinding((ConstraintLayout) rootView, and, leftDivider, rightDivider);
    }
    // Uses the id from the failed lookup; if only rightDivider is absent, the message ends with
    // the full package:id/rightDivider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps item_study_active, a ConstraintLayout row with an options image button and name and value
 * text views. inflate builds the tree and always delegates to bind, which resolves the three
 * children in declaration order, casts the root and stores everything in final fields. Callers get
 * either a binding with every view present or a NullPointerException naming the first missing ID.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemStudyActiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageButton; the view with this ID in the layout must be that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton optionsImageView;

  @NonNull
  public final AppCompatTextView studyNameTextView;

  @NonNull
  public final AppCompatTextView studyValueTextView;

  private ItemStudyActiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton optionsImageView, @NonNull AppCompatTextView studyNameTextView,
      @NonNull AppCompatTextView studyValueTextView) {
    this.rootView = rootView;
    this.optionsImageView = optionsImageView;
    this.studyNameTextView = studyNameTextView;
    this.studyValueTextView = studyValueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given; attaching is a separate step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyActiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if only studyValueTextView is absent, the first two lookups pass, id becomes
    // R.id.studyValueTextView, the break skips the return, and that ID's resource name goes into
    // the message.
    missingId: {
      id = R.id.optionsImageView;
      AppCompatImageButton optionsImageView = ViewBindings.findChildViewById(rootView, id);
      if (optionsImageView == null) {
        break missingId;
      }

      id = R.id.studyNameTextView;
      AppCompatTextView studyNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyNameTextView == null) {
        break missingId;
      }

      id = R.id.studyValueTextView;
      AppCompatTextView studyValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyValueTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStudyActiveBinding((ConstraintLayout) rootView, optionsImageView,
          studyNameTextView, studyValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps item_study_detail_color, a ConstraintLayout row with a color image and a parameter text.
 * inflate builds the layout and finishes through bind, which finds the image, then the text, and
 * returns a binding holding both. A missing child ends binding with a NullPointerException naming
 * its resource ID, so no binding exists with a null view.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemStudyDetailColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView colorImageView;

  @NonNull
  public final AppCompatTextView parameterTextView;

  private ItemStudyDetailColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colorImageView, @NonNull AppCompatTextView parameterTextView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.parameterTextView = parameterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyDetailColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyDetailColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used during inflation; a true attachToParent then calls
    // addView, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_study_detail_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyDetailColorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // When colorImageView is missing, the text lookup never runs, so the message names
    // colorImageView even if both views are absent.
    missingId: {
      id = R.id.colorImageView;
      AppCompatImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.parameterTextView;
      AppCompatTextView parameterTextView = ViewBindings.findChildViewById(rootView, id);
      if (parameterTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemStudyDetailColorBinding((ConstraintLayout) rootView, colorImageView,
          parameterTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

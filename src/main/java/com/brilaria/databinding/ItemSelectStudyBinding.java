/*
 * Holds the views of item_select_study: the FrameLayout root, a check image and a study text.
 * inflate builds the layout and delegates to bind, which finds both children under the root by ID
 * and fails with a NullPointerException naming the first one it cannot find.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemSelectStudyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView studyTextView;

  private ItemSelectStudyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatTextView studyTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.studyTextView = studyTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row comes back detached and without layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done with addView, so a null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_select_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStudyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error; id then
    // still holds the ID whose lookup returned null.
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.studyTextView;
      AppCompatTextView studyTextView = ViewBindings.findChildViewById(rootView, id);
      if (studyTextView == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a FrameLayout.
      return new ItemSelectStudyBinding((FrameLayout) rootView, checkImageView, studyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_drawing_tool_setting_choose_value layout, a ConstraintLayout with an image, a
 * title text and a secondary text. bind resolves appCompatImageView, secondaryTextView and
 * titleTextView in that order, and constructs the binding only when all three are present. A
 * missing child ends binding with a NullPointerException naming its id. The inflate overloads
 * inflate the layout and delegate to bind.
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

public final class ItemDrawingToolSettingChooseValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView secondaryTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingChooseValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull AppCompatTextView secondaryTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.secondaryTextView = secondaryTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingChooseValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingChooseValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. When attachToParent
    // is true, addView below attaches the root, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_choose_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingChooseValueBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.secondaryTextView;
      AppCompatTextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new ItemDrawingToolSettingChooseValueBinding((ConstraintLayout) rootView,
          appCompatImageView, secondaryTextView, titleTextView);
    }
    // If only titleTextView is missing, both earlier lookups succeed and id ends as
    // R.id.titleTextView, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_drawing_tool layout, a ConstraintLayout row with a check image, an icon image, a
 * check box and a tool-name label. Both inflate overloads inflate the layout and delegate to bind.
 * bind finds the four children by id in that order and only then builds the binding. The first
 * missing child ends binding with a NullPointerException naming its id.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemDrawingToolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatImageView iconImageView;

  /**
   * The view under starIndicatorImageView is an AppCompatCheckBox, so callers get its
   * checked-state methods. The assignment in bind casts to this type, so a view of another type at
   * that id throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox starIndicatorImageView;

  @NonNull
  public final AppCompatTextView toolNameTextView;

  private ItemDrawingToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatImageView iconImageView,
      @NonNull AppCompatCheckBox starIndicatorImageView,
      @NonNull AppCompatTextView toolNameTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.iconImageView = iconImageView;
    this.starIndicatorImageView = starIndicatorImageView;
    this.toolNameTextView = toolNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added by addView
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_drawing_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.starIndicatorImageView;
      AppCompatCheckBox starIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (starIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.toolNameTextView;
      AppCompatTextView toolNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolNameTextView == null) {
        break missingId;
      }

      // Every child was found by this point. The root is cast to ConstraintLayout, so a different
      // root type throws ClassCastException.
      return new ItemDrawingToolBinding((ConstraintLayout) rootView, checkImageView, iconImageView,
          starIndicatorImageView, toolNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

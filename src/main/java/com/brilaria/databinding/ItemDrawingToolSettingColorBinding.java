/*
 * Binds the item_drawing_tool_setting_color layout, a FrameLayout with a color image and a title
 * text view. bind looks up colorImageView and then titleTextView, and creates the binding only
 * when both exist. Otherwise it throws a NullPointerException with the missing resource name. The
 * inflate overloads inflate the layout and pass its root to bind.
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

public final class ItemDrawingToolSettingColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView colorImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingColorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView colorImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attaching is done with addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingColorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.colorImageView;
      AppCompatImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new ItemDrawingToolSettingColorBinding((FrameLayout) rootView, colorImageView,
          titleTextView);
    }
    // id holds whichever id was set just before the break. For example, it is R.id.titleTextView
    // when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

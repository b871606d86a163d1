/*
 * Binds the item_drawing_tool_setting_line_type layout to typed fields: a line image view, a title
 * text view and the FrameLayout root. Both inflate overloads end in bind, which fills every field
 * or throws. Callers can also call bind directly on a view tree that is already inflated. The
 * result is the same as long as that tree's root is a FrameLayout holding both ids.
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

public final class ItemDrawingToolSettingLineTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView lineImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingLineTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView lineImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.lineImageView = lineImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns this layout's own root, which is what bind
    // expects. Attaching, when requested, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_line_type, parent, false);
    // When attachToParent is true, parent must not be null, since it receives the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingLineTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The lookups run in field order, and the first one that returns null jumps past the return to
    // the exception. Only one missing id is ever reported, even if both views are absent.
    missingId: {
      id = R.id.lineImageView;
      AppCompatImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout, matching the getRoot return type.
      return new ItemDrawingToolSettingLineTypeBinding((FrameLayout) rootView, lineImageView,
          titleTextView);
    }
    // Resolves the id back to its resource name so the exception message names the view, not a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

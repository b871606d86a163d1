/*
 * Binds the item_drawing_tool_setting_style layout: two image views, the ones the fields name bold
 * and italic, plus a title text view, all held under a FrameLayout root. inflate builds the tree,
 * optionally adds it to a parent, and delegates to bind. bind resolves the three ids in a fixed
 * order and builds the binding only when every lookup succeeds. Otherwise it throws with the name
 * of the first id that failed.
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

public final class ItemDrawingToolSettingStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView boldImageView;

  @NonNull
  public final AppCompatImageView italicImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingStyleBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView boldImageView, @NonNull AppCompatImageView italicImageView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.boldImageView = boldImageView;
    this.italicImageView = italicImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach. That keeps the returned view equal to the layout root that
    // bind casts below.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_style, parent, false);
    // A null parent combined with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups go bold, then italic, then title, and each stores its id before searching. For
    // example, if italic and title are both missing, the loop stops at italic and the message
    // names italicImageView.
    missingId: {
      id = R.id.boldImageView;
      AppCompatImageView boldImageView = ViewBindings.findChildViewById(rootView, id);
      if (boldImageView == null) {
        break missingId;
      }

      id = R.id.italicImageView;
      AppCompatImageView italicImageView = ViewBindings.findChildViewById(rootView, id);
      if (italicImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemDrawingToolSettingStyleBinding((FrameLayout) rootView, boldImageView,
          italicImageView, titleTextView);
    }
    // id still holds the id of the lookup that failed, which is turned into its resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

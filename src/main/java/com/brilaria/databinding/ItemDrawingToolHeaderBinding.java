/*
 * Binds the item_drawing_tool_header layout, a FrameLayout with a single header text view. With
 * only one required child, bind skips the labeled block used for larger layouts and throws as soon
 * as headerTextView is missing. The inflate overloads inflate the layout and delegate to bind.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemDrawingToolHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView headerTextView;

  private ItemDrawingToolHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawing_tool_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.headerTextView;
    AppCompatTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
    if (headerTextView == null) {
      // The exception message carries the resource name of R.id.headerTextView, the only id this
      // binding checks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a FrameLayout root; any other view type throws ClassCastException.
    return new ItemDrawingToolHeaderBinding((FrameLayout) rootView, headerTextView);
  }
}

/*
 * Wraps the placeholder_type_to_search layout, whose root is a FrameLayout with no child views
 * held as fields, so callers get only the root. Both inflate overloads end in bind, which rejects
 * a null view and casts it to FrameLayout.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

public final class PlaceholderTypeToSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PlaceholderTypeToSearchBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderTypeToSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderTypeToSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.placeholder_type_to_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderTypeToSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException instead of producing a
    // binding.
    return new PlaceholderTypeToSearchBinding((FrameLayout) rootView);
  }
}

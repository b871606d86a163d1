/*
 * Wraps the placeholder_no_favorite_drawing_tools_yet layout: a FrameLayout root that holds one
 * image view, searchImageView. inflate builds the view tree and hands it to bind, which looks the
 * image view up by ID and either returns a binding holding the root and that view or throws an
 * error naming the missing ID.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class PlaceholderNoFavoriteDrawingToolsYetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView searchImageView;

  private PlaceholderNoFavoriteDrawingToolsYetBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView searchImageView) {
    this.rootView = rootView;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoFavoriteDrawingToolsYetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoFavoriteDrawingToolsYetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.placeholder_no_favorite_drawing_tools_yet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoFavoriteDrawingToolsYetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before the lookup, so after a break it still holds the ID that was not found; code
    // after this block runs only on a failed lookup, because success returns from inside it.
    missingId: {
      id = R.id.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      return new PlaceholderNoFavoriteDrawingToolsYetBinding((FrameLayout) rootView,
          searchImageView);
    }
    // getResourceName turns the numeric ID into its resource name so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

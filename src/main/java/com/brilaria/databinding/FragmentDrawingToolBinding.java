/*
 * Binds the fragment_drawing_tool layout to typed fields. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up the recycler view, tab layout, toolbar and
 * placeholder include in that order, then passes them to the private constructor. The placeholder
 * view is wrapped in its own PlaceholderNoFavoriteDrawingToolsYetBinding, so its contents are
 * reached through a nested binding. bind never returns a partly filled binding; a missing view
 * ends in an exception instead.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brilaria.R;

public final class FragmentDrawingToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView drawingToolRecyclerView;

  @NonNull
  public final TabLayout drawingToolTabLayout;

  @NonNull
  public final Toolbar drawingToolToolbar;

  /**
   * Holds a nested binding rather than a View: bind passes the found placeholder view to
   * PlaceholderNoFavoriteDrawingToolsYetBinding.bind and keeps its result.
   */
  @NonNull
  public final PlaceholderNoFavoriteDrawingToolsYetBinding noFavoriteDrawingToolsPlaceHolder;

  private FragmentDrawingToolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView drawingToolRecyclerView, @NonNull TabLayout drawingToolTabLayout,
      @NonNull Toolbar drawingToolToolbar,
      @NonNull PlaceholderNoFavoriteDrawingToolsYetBinding noFavoriteDrawingToolsPlaceHolder) {
    this.rootView = rootView;
    this.drawingToolRecyclerView = drawingToolRecyclerView;
    this.drawingToolTabLayout = drawingToolTabLayout;
    this.drawingToolToolbar = drawingToolToolbar;
    this.noFavoriteDrawingToolsPlaceHolder = noFavoriteDrawingToolsPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters; attaching,
    // when asked for, happens in the addView below before bind runs.
    View root = inflater.inflate(R.layout.fragment_drawing_tool, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingToolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.drawingToolRecyclerView;
      RecyclerView drawingToolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolRecyclerView == null) {
        break missingId;
      }

      id = R.id.drawingToolTabLayout;
      TabLayout drawingToolTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolTabLayout == null) {
        break missingId;
      }

      id = R.id.drawingToolToolbar;
      Toolbar drawingToolToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drawingToolToolbar == null) {
        break missingId;
      }

      id = R.id.noFavoriteDrawingToolsPlaceHolder;
      View noFavoriteDrawingToolsPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (noFavoriteDrawingToolsPlaceHolder == null) {
        break missingId;
      }
      PlaceholderNoFavoriteDrawingToolsYetBinding binding_noFavoriteDrawingToolsPlaceHolder = PlaceholderNoFavoriteDrawingToolsYetBinding.bind(noFavoriteDrawingToolsPlaceHolder);

      // The cast needs the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentDrawingToolBinding((LinearLayout) rootView, drawingToolRecyclerView,
          drawingToolTabLayout, drawingToolToolbar, binding_noFavoriteDrawingToolsPlaceHolder);
    }
    // id still holds the lookup that failed. A missing toolbar, for example, leaves
    // R.id.drawingToolToolbar here, and getResourceName gives its package:type/name text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

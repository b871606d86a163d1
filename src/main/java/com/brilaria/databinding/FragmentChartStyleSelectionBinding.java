/*
 * Gives typed access to a RecyclerView and a Toolbar inside a FrameLayout root. inflate creates
 * the tree from the layout and passes it to bind. bind searches under the root for each id in
 * turn, and the first absent id ends the search with a NullPointerException carrying that id's
 * resource name. A returned binding therefore always has both views set.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class FragmentChartStyleSelectionBinding implements ViewBinding {
  /**
   * Holds the same object bind received; getRoot hands it back unchanged for callers such as a
   * fragment that returns it as its content view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView parametersRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChartStyleSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView parametersRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.parametersRecyclerView = parametersRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartStyleSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartStyleSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so inflate always returns the layout's
    // own root rather than the parent. The view is added manually only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_chart_style_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartStyleSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both views were absent the error would name
      // parametersRecyclerView and the toolbar would never be searched for.
      id = R.id.parametersRecyclerView;
      RecyclerView parametersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parametersRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChartStyleSelectionBinding((FrameLayout) rootView, parametersRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

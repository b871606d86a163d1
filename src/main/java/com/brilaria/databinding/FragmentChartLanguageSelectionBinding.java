/*
 * Maps a FrameLayout-rooted layout to typed references to its RecyclerView and Toolbar. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id and
 * calls the private constructor only after every lookup succeeds, so a returned instance never
 * holds a null view. When a lookup fails, bind throws with the resource name of the missing id.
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

public final class FragmentChartLanguageSelectionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; a root of any other class
   * makes bind throw ClassCastException before anything is stored.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView parametersRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChartLanguageSelectionBinding(@NonNull FrameLayout rootView,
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
  public static FragmentChartLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters are applied, and the inflater is always
    // told not to attach. The view is added by hand instead, so attachToParent set to true
    // requires a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.fragment_chart_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws here even though the view may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChartLanguageSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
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

      return new FragmentChartLanguageSelectionBinding((FrameLayout) rootView,
          parametersRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

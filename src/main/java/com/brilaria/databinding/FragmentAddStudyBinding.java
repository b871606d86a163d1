/*
 * Gives typed access to the views of the fragment_add_study layout. inflate builds the tree and
 * hands its root to bind. bind finds the app bar, progress bar, search field, list and toolbar
 * under the ConstraintLayout root and passes them to the private constructor. Lookups run in the
 * order written, and the first missing id aborts with a NullPointerException naming it.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.brilaria.R;

public final class FragmentAddStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView studiesRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddStudyBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ProgressBar progressBar, @NonNull AppCompatEditText searchEditText,
      @NonNull RecyclerView studiesRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
    this.studiesRecyclerView = studiesRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_study, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStudyBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the code after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The id is spelled studies_recycler_view, unlike the field name. Renaming the field does
      // not change which id is searched.
      id = R.id.studies_recycler_view;
      RecyclerView studiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (studiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root, so a root of another type throws ClassCastException here.
      return new FragmentAddStudyBinding((ConstraintLayout) rootView, appBar, progressBar,
          searchEditText, studiesRecyclerView, toolbar);
    }
    // Reports only the first failure; if searchEditText and toolbar are both missing, the message
    // names searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

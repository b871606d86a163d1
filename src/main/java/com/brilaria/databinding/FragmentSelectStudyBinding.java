/*
 * Binds the fragment_select_study layout, rooted in a ConstraintLayout, to an app bar, progress
 * bar, search text field, studies list and toolbar. bind finds these five in that order under the
 * root and breaks to the error path at the first absent one. Only a complete set reaches the
 * private constructor. Both inflate overloads build the views from the layout and then delegate to
 * bind.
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

public final class FragmentSelectStudyBinding implements ViewBinding {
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

  private FragmentSelectStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressBar progressBar,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView studiesRecyclerView,
      @NonNull Toolbar toolbar) {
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
  public static FragmentSelectStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_study, parent, false);
    // A true attachToParent requires a non-null parent; the inflater itself was told not to
    // attach, so this addView is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStudyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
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

      // The layout ID here is spelled with underscores, unlike the field, so a missing list is
      // reported as studies_recycler_view, and layout edits must keep that spelling.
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

      // Needs the layout root to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after every lookup has passed.
      return new FragmentSelectStudyBinding((ConstraintLayout) rootView, appBar, progressBar,
          searchEditText, studiesRecyclerView, toolbar);
    }
    // id names the lookup that broke the block. With searchEditText absent, for example, the
    // message ends in id/searchEditText, and the app bar and progress bar found earlier are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

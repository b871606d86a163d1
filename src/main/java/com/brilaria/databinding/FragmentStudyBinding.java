/*
 * Binds the views of the fragment_study layout to typed final fields. Each inflate overload
 * inflates the layout and hands its root to bind. bind looks up the recycler view, add button,
 * placeholder, progress bar and toolbar by id, and calls the private constructor only when all
 * five are present. The placeholder child is wrapped in its own PlaceholderNoActiveStudiesBinding
 * instead of being stored as a raw view.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brilaria.R;

public final class FragmentStudyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeStudiesRecyclerView;

  @NonNull
  public final MaterialButton addStudiesButton;

  @NonNull
  public final PlaceholderNoActiveStudiesBinding noActiveStudiesPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStudyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeStudiesRecyclerView, @NonNull MaterialButton addStudiesButton,
      @NonNull PlaceholderNoActiveStudiesBinding noActiveStudiesPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeStudiesRecyclerView = activeStudiesRecyclerView;
    this.addStudiesButton = addStudiesButton;
    this.noActiveStudiesPlaceholder = noActiveStudiesPlaceholder;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here. The addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.activeStudiesRecyclerView;
      RecyclerView activeStudiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeStudiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.addStudiesButton;
      MaterialButton addStudiesButton = ViewBindings.findChildViewById(rootView, id);
      if (addStudiesButton == null) {
        break missingId;
      }

      id = R.id.noActiveStudiesPlaceholder;
      View noActiveStudiesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noActiveStudiesPlaceholder == null) {
        break missingId;
      }
      // Runs only after the placeholder view was found, so the nested bind never receives null.
      PlaceholderNoActiveStudiesBinding binding_noActiveStudiesPlaceholder = PlaceholderNoActiveStudiesBinding.bind(noActiveStudiesPlaceholder);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentStudyBinding((ConstraintLayout) rootView, activeStudiesRecyclerView,
          addStudiesButton, binding_noActiveStudiesPlaceholder, progressBar, toolbar);
    }
    // Reached only through a break, with id still set to the first child that was missing. For
    // example, if the button is absent, id is R.id.addStudiesButton and the placeholder, progress
    // bar and toolbar lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

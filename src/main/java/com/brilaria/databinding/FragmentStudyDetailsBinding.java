/*
 * Gives typed access to the detail recycler view, save button and toolbar of the
 * fragment_study_details layout. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks each child up by id in a fixed order and builds the binding only when all three
 * exist, otherwise throwing a NullPointerException with the missing resource name.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.brilaria.R;

public final class FragmentStudyDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final MaterialButton saveStudyButton;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStudyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailsRecyclerView, @NonNull MaterialButton saveStudyButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.detailsRecyclerView = detailsRecyclerView;
    this.saveStudyButton = saveStudyButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root and must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.detailsRecyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.saveStudyButton;
      MaterialButton saveStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (saveStudyButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so bind requires a ConstraintLayout root and throws
      // ClassCastException for any other view type.
      return new FragmentStudyDetailsBinding((ConstraintLayout) rootView, detailsRecyclerView,
          saveStudyButton, toolbar);
    }
    // id is the last value assigned before the break. If detailsRecyclerView and saveStudyButton
    // are found but toolbar is not, the message carries the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

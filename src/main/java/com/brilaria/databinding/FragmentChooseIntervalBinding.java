/*
 * Exposes the interval list and toolbar of a FrameLayout-rooted layout as final fields. inflate
 * creates the views and passes them to bind. bind confirms each required id before building the
 * object, so a binding either holds both views or is never created. Failure is reported as a
 * NullPointerException carrying the absent view's resource name.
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

public final class FragmentChooseIntervalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView intervalsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChooseIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView intervalsRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.intervalsRecyclerView = intervalsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is laid out without any container's
    // layout parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false so the layout root comes back for bind.
    // The manual addView afterwards fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_choose_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseIntervalBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // intervalsRecyclerView is checked first, so when both children are missing the reported id
      // is intervalsRecyclerView and toolbar is never looked up.
      id = R.id.intervalsRecyclerView;
      RecyclerView intervalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChooseIntervalBinding((FrameLayout) rootView, intervalsRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_select_parameter layout, whose root is a FrameLayout, to a parameters list
 * and a toolbar. Both inflate overloads delegate to bind, which must find the two children before
 * the private constructor is called; otherwise it throws with the missing ID's name.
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

public final class FragmentSelectParameterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView parametersRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSelectParameterBinding(@NonNull FrameLayout rootView,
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
  public static FragmentSelectParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectParameterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.parametersRecyclerView;
      RecyclerView parametersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (parametersRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The search covers only views below rootView, not rootView itself, so a root carrying
      // R.id.toolbar would not satisfy this lookup.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when both views exist; a root that is not a FrameLayout fails this cast with
      // ClassCastException.
      return new FragmentSelectParameterBinding((FrameLayout) rootView, parametersRecyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

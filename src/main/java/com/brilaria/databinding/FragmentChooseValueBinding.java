/*
 * Gives typed access to the values list and values toolbar of a FrameLayout layout. Both inflate
 * paths go through bind. bind rejects a tree missing either child by throwing with that child's
 * resource name, and builds the binding only once both are found. As a result, both public fields
 * are always non-null.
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

public final class FragmentChooseValueBinding implements ViewBinding {
  /**
   * The root passed to bind, kept as the exact object so getRoot returns the same view that was
   * inflated or supplied.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView valuesRecyclerView;

  @NonNull
  public final Toolbar valuesToolbar;

  private FragmentChooseValueBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView valuesRecyclerView, @NonNull Toolbar valuesToolbar) {
    this.rootView = rootView;
    this.valuesRecyclerView = valuesRecyclerView;
    this.valuesToolbar = valuesToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, which leaves the root detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and attaching happens below via addView.
    // attachToParent true with a null parent therefore fails there, before bind runs.
    View root = inflater.inflate(R.layout.fragment_choose_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseValueBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Search order is valuesRecyclerView then valuesToolbar, so the first absent one decides the
      // error message and nothing after it is looked up.
      id = R.id.valuesRecyclerView;
      RecyclerView valuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (valuesRecyclerView == null) {
        break missingId;
      }

      id = R.id.valuesToolbar;
      Toolbar valuesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (valuesToolbar == null) {
        break missingId;
      }

      return new FragmentChooseValueBinding((FrameLayout) rootView, valuesRecyclerView,
          valuesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

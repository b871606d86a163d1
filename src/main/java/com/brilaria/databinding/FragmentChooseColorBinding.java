/*
 * Wraps a layout for picking a colour, rooted in a FrameLayout, exposing its list view and toolbar
 * as final fields. Views are created by inflate or supplied to bind, and bind checks each required
 * child before building the object. Once constructed, the binding only holds references and keeps
 * no other state.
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

public final class FragmentChooseColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  @NonNull
  public final Toolbar colorsToolbar;

  private FragmentChooseColorBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView colorsRecyclerView, @NonNull Toolbar colorsToolbar) {
    this.rootView = rootView;
    this.colorsRecyclerView = colorsRecyclerView;
    this.colorsToolbar = colorsToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, so layout parameters declared on the root in the layout file are not
    // applied from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout root, which
    // bind then casts. Attaching afterwards via addView gives the same tree as attaching in the
    // inflater, but a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_choose_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseColorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still names the view that
      // was not found. For example, if only colorsToolbar is missing, the message uses the name of
      // R.id.colorsToolbar.
      id = R.id.colorsRecyclerView;
      RecyclerView colorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorsToolbar;
      Toolbar colorsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (colorsToolbar == null) {
        break missingId;
      }

      return new FragmentChooseColorBinding((FrameLayout) rootView, colorsRecyclerView,
          colorsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_drawing_tool_settings layout, whose root is a FrameLayout, to a recycler view
 * and a toolbar. Either inflate overload builds the views and delegates to bind, which finds both
 * children, stops at the first missing one and only then constructs the binding.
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

public final class FragmentDrawingToolSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView settingsRecyclerView;

  @NonNull
  public final Toolbar settingsToolbar;

  private FragmentDrawingToolSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView settingsRecyclerView, @NonNull Toolbar settingsToolbar) {
    this.rootView = rootView;
    this.settingsRecyclerView = settingsRecyclerView;
    this.settingsToolbar = settingsToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawingToolSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout parameters from, so the
    // root's layout_ attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawingToolSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drawing_tool_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawingToolSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.settingsRecyclerView;
      // findChildViewById searches below rootView and returns null when nothing carries the ID,
      // which is the case the check right after it handles.
      RecyclerView settingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new FragmentDrawingToolSettingsBinding((FrameLayout) rootView, settingsRecyclerView,
          settingsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

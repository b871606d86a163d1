/*
 * Wraps the item_drawing_tool_setting_switch layout, which holds a SwitchMaterial and a title text
 * view under a FrameLayout root. inflate creates the tree and passes it to bind, which finds both
 * children by id and constructs the binding. Because the constructor is private and bind throws on
 * any missing view, an instance only exists with all fields set.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brilaria.R;

public final class ItemDrawingToolSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchMaterial itemSwitch;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchMaterial itemSwitch, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.itemSwitch = itemSwitch;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the returned view. Attaching is handled by
    // addView instead, so bind always searches this layout's tree.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_switch, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingSwitchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The switch is resolved before the title, and the first failed lookup leaves the block early
    // to report its id.
    missingId: {
      id = R.id.itemSwitch;
      SwitchMaterial itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires the inflated root to be a FrameLayout, matching the type returned by getRoot.
      return new ItemDrawingToolSettingSwitchBinding((FrameLayout) rootView, itemSwitch,
          titleTextView);
    }
    // Maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

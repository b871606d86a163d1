/*
 * Binds the item_panel_color layout, whose root is itself the color view. bind performs no id
 * lookups, so both fields refer to the same View object.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

public final class ItemPanelColorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View colorView;

  private ItemPanelColorBinding(@NonNull View rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's single view, which bind then stores.
    View root = inflater.inflate(R.layout.item_panel_color, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelColorBinding bind(@NonNull View rootView) {
    // The only failure bind can produce, since there is no child to look up; the message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The color view is the root itself, so getRoot and colorView return the same object.
    View colorView = rootView;

    return new ItemPanelColorBinding(rootView, colorView);
  }
}

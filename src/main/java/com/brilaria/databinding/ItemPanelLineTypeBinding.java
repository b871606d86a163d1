/*
 * Binds the item_panel_line_type layout, whose only view is an AppCompatImageView that acts both
 * as the root and as the line type image. bind does no child lookups: it casts the root and stores
 * it in both fields. getRoot and lineTypeImageView therefore return the same object.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

public final class ItemPanelLineTypeBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView lineTypeImageView;

  private ItemPanelLineTypeBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView lineTypeImageView) {
    this.rootView = rootView;
    this.lineTypeImageView = lineTypeImageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the image view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the image view itself, which bind casts; attaching
    // is left to addView.
    View root = inflater.inflate(R.layout.item_panel_line_type, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelLineTypeBinding bind(@NonNull View rootView) {
    // The only null check here, since no child lookup follows; the message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be an AppCompatImageView, or this cast throws ClassCastException
    // before the binding is built.
    AppCompatImageView lineTypeImageView = (AppCompatImageView) rootView;

    return new ItemPanelLineTypeBinding((AppCompatImageView) rootView, lineTypeImageView);
  }
}

/*
 * Binds item_setting_line_type, a layout whose root is a single AppCompatImageView. bind casts the
 * root and stores it both as rootView and as lineTypeImageView, so the two fields always refer to
 * one view.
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

/**
 * @noinspection ALL
 */
public final class ItemSettingLineTypeBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView lineTypeImageView;

  private ItemSettingLineTypeBinding(@NonNull AppCompatImageView rootView,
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
  public static ItemSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_setting_line_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLineTypeBinding bind(@NonNull View rootView) {
    // @NonNull is only a hint, so a null root is rejected here with a NullPointerException naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by ID because the root itself is the image; the cast throws
    // ClassCastException if it is another type.
    AppCompatImageView lineTypeImageView = (AppCompatImageView) rootView;

    return new ItemSettingLineTypeBinding((AppCompatImageView) rootView, lineTypeImageView);
  }
}

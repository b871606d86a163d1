/*
 * Gives typed access to the item_drawing_tool_setting_number layout: a TextInputEditText, the
 * TextInputLayout named alongside it, and the FrameLayout root. inflate creates the tree and
 * delegates to bind. bind looks up the edit text first and then the layout, and hands both to the
 * private constructor. Any binding returned therefore has all three fields set, while a missing
 * view ends in a NullPointerException that names it.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

public final class ItemDrawingToolSettingNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText priceBucketsEditText;

  @NonNull
  public final TextInputLayout priceBucketsTextInputLayout;

  private ItemDrawingToolSettingNumberBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText priceBucketsEditText,
      @NonNull TextInputLayout priceBucketsTextInputLayout) {
    this.rootView = rootView;
    this.priceBucketsEditText = priceBucketsEditText;
    this.priceBucketsTextInputLayout = priceBucketsTextInputLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller asks to attach. That way the returned view is
    // this layout's root, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_number, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // ViewBindings.findChildViewById searches the views below rootView, so the edit text is found
    // even when nested inside the text input layout. Each null result exits this block to the
    // throw.
    missingId: {
      id = R.id.priceBucketsEditText;
      TextInputEditText priceBucketsEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceBucketsEditText == null) {
        break missingId;
      }

      // Looked up second, so if both views are missing the exception names priceBucketsEditText,
      // not this id.
      id = R.id.priceBucketsTextInputLayout;
      TextInputLayout priceBucketsTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceBucketsTextInputLayout == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout.
      return new ItemDrawingToolSettingNumberBinding((FrameLayout) rootView, priceBucketsEditText,
          priceBucketsTextInputLayout);
    }
    // Converts the last id tried into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_setting_color, whose root view is itself the color view, so bind does no child lookup
 * and stores the same View in both rootView and colorView.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemSettingColorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View colorView;

  private ItemSettingColorBinding(@NonNull View rootView, @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_setting_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingColorBinding bind(@NonNull View rootView) {
    // An explicit check despite @NonNull, since the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is passed twice, so any change made through colorView also changes what
    // getRoot() returns.
    return new ItemSettingColorBinding(rootView, rootView);
  }
}

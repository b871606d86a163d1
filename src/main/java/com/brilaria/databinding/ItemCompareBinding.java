/*
 * Binds the item_compare layout, a FrameLayout with a color image and a title text view, to two
 * typed fields. bind checks colorImageView and then titleTextView, and builds the binding only
 * when both exist. The inflate overloads just inflate the layout and delegate to bind, so freshly
 * inflated and existing views go through the same checks.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemCompareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView colorImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemCompareBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView colorImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.colorImageView;
      AppCompatImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ItemCompareBinding((FrameLayout) rootView, colorImageView, titleTextView);
    }
    // If colorImageView is missing, id still equals R.id.colorImageView and titleTextView is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_interval layout: a check image view and an interval text view under a FrameLayout
 * root. Either inflate overload creates the tree and calls bind. bind locates both children and
 * builds the binding, or throws a NullPointerException naming the missing id. bind can also be
 * used on its own for a view that is already inflated with this layout.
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

public final class ItemIntervalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView intervalTextView;

  private ItemIntervalBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatTextView intervalTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.intervalTextView = intervalTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the item layout's top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_interval, parent, false);
    // addView requires parent to be non-null when this flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntervalBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The check image is looked up first, so it is the one reported when both views are missing.
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.intervalTextView;
      AppCompatTextView intervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (intervalTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemIntervalBinding((FrameLayout) rootView, checkImageView, intervalTextView);
    }
    // Resource lookup turns the failing id into a name such as id/intervalTextView for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_row_simple_value layout. inflate loads the layout and hands its root to bind,
 * which looks up the check image and the value text by ID, casts the root to FrameLayout and keeps
 * all three references in final fields. Callers either inflate a fresh row or bind one that is
 * already inflated, then use the public fields instead of calling findViewById themselves.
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

/**
 * @noinspection ALL
 */
public final class ItemRowSimpleValueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView valueTextView;

  private ItemRowSimpleValueBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView checkImageView, @NonNull AppCompatTextView valueTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowSimpleValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowSimpleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent without
    // adding the view to it; when attachToParent is true, parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.item_row_simple_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowSimpleValueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the last lookup, so a break out of this block reports exactly the
    // view that was not found; checkImageView is tried first, so if both are missing the message
    // names it.
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      AppCompatTextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemRowSimpleValueBinding((FrameLayout) rootView, checkImageView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

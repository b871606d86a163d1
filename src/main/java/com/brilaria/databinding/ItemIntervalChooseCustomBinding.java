/*
 * Binds the item_interval_choose_custom layout. It holds a ConstraintLayout root with two image
 * views, a check one and a forward one, and two text views, a custom interval one and a select
 * custom one. inflate builds the tree and delegates to bind. bind performs four lookups in a fixed
 * order and calls the private constructor only after all of them succeed. A binding therefore
 * never holds a null view, and a missing view surfaces at bind time rather than on first use.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemIntervalChooseCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView checkImageView;

  @NonNull
  public final AppCompatTextView customIntervalTextView;

  @NonNull
  public final AppCompatImageView forwardImageView;

  @NonNull
  public final AppCompatTextView selectCustomTextView;

  private ItemIntervalChooseCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkImageView,
      @NonNull AppCompatTextView customIntervalTextView,
      @NonNull AppCompatImageView forwardImageView,
      @NonNull AppCompatTextView selectCustomTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.customIntervalTextView = customIntervalTextView;
    this.forwardImageView = forwardImageView;
    this.selectCustomTextView = selectCustomTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntervalChooseCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntervalChooseCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the ConstraintLayout root itself, which bind needs;
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_interval_choose_custom, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntervalChooseCustomBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Four lookups run in the order check, custom interval, forward, select custom. Each one
    // overwrites id before searching, so the break leaves the first missing id in place. For
    // example, if forward and select custom are both absent, the message names forwardImageView.
    missingId: {
      id = R.id.checkImageView;
      AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.customIntervalTextView;
      AppCompatTextView customIntervalTextView = ViewBindings.findChildViewById(rootView, id);
      if (customIntervalTextView == null) {
        break missingId;
      }

      id = R.id.forwardImageView;
      AppCompatImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.selectCustomTextView;
      AppCompatTextView selectCustomTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectCustomTextView == null) {
        break missingId;
      }

      // This root is cast to ConstraintLayout, not FrameLayout as in the other item bindings, so
      // the layout's top view must be a ConstraintLayout.
      return new ItemIntervalChooseCustomBinding((ConstraintLayout) rootView, checkImageView,
          customIntervalTextView, forwardImageView, selectCustomTextView);
    }
    // Resolves the recorded id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

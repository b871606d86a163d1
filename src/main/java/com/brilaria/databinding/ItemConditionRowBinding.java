/*
 * Binds the item_condition_row layout, a LinearLayout with a title, a conditions text, a preview
 * FrameLayout and a preview text view. bind finds the four children by id in this order:
 * conditions text, preview container, preview text, title. It stops at the first missing one with
 * a NullPointerException naming it. The inflate overloads inflate the layout and go through bind,
 * so every field is non-null once a binding exists.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemConditionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView conditionsTextView;

  /**
   * Exposed as a FrameLayout, so the binding gives the container itself. bind looks up
   * previewTextView by searching from the root, not from inside this container.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final AppCompatTextView previewTextView;

  @NonNull
  public final AppCompatTextView titleConditionTextView;

  private ItemConditionRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView conditionsTextView, @NonNull FrameLayout previewContainer,
      @NonNull AppCompatTextView previewTextView, @NonNull AppCompatTextView titleConditionTextView) {
    this.rootView = rootView;
    this.conditionsTextView = conditionsTextView;
    this.previewContainer = previewContainer;
    this.previewTextView = previewTextView;
    this.titleConditionTextView = titleConditionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps one path for both cases. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_condition_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.conditionsTextView;
      AppCompatTextView conditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionsTextView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewTextView;
      AppCompatTextView previewTextView = ViewBindings.findChildViewById(rootView, id);
      if (previewTextView == null) {
        break missingId;
      }

      id = R.id.titleConditionTextView;
      AppCompatTextView titleConditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleConditionTextView == null) {
        break missingId;
      }

      return new ItemConditionRowBinding((LinearLayout) rootView, conditionsTextView,
          previewContainer, previewTextView, titleConditionTextView);
    }
    // Because id is updated before each lookup, it names the child whose lookup just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_drawing_tool_setting_deviation layout. The inflate overloads build the view tree
 * and hand its root to bind, which finds the image view and the title view by id and passes them
 * to the private constructor. The constructor stores them with the FrameLayout root in final
 * fields. bind either returns a binding with every field filled or throws, so no instance ever
 * holds a null view.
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

public final class ItemDrawingToolSettingDeviationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  private ItemDrawingToolSettingDeviationBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawingToolSettingDeviationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawingToolSettingDeviationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // always false here. With true, inflate would return the parent rather than the layout's own
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_drawing_tool_setting_deviation, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawingToolSettingDeviationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. Reaching the return
    // therefore means both views were found.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ItemDrawingToolSettingDeviationBinding((FrameLayout) rootView, appCompatImageView,
          titleTextView);
    }
    // Turns the numeric id of the first missing view into its resource name. For example, a
    // missing title view gives a message ending in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

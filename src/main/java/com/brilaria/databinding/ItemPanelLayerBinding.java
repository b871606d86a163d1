/*
 * Binds the item_panel_layer layout: a layer image view and a layer text view under a FrameLayout
 * root. inflate builds the tree and hands the root to bind. bind looks up the image and then the
 * text, and passes both to the private constructor. Every returned binding has all fields set; a
 * missing view raises a NullPointerException that names the first id not found.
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

public final class ItemPanelLayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView layerImageView;

  @NonNull
  public final AppCompatTextView layerTextView;

  private ItemPanelLayerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView layerImageView, @NonNull AppCompatTextView layerTextView) {
    this.rootView = rootView;
    this.layerImageView = layerImageView;
    this.layerTextView = layerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the layer item's own root, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.item_panel_layer, parent, false);
    // When attaching, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelLayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The image lookup precedes the text lookup, so it is the id reported when both are missing.
    missingId: {
      id = R.id.layerImageView;
      AppCompatImageView layerImageView = ViewBindings.findChildViewById(rootView, id);
      if (layerImageView == null) {
        break missingId;
      }

      id = R.id.layerTextView;
      AppCompatTextView layerTextView = ViewBindings.findChildViewById(rootView, id);
      if (layerTextView == null) {
        break missingId;
      }

      // Requires a FrameLayout at the root of the layout, or the cast throws ClassCastException.
      return new ItemPanelLayerBinding((FrameLayout) rootView, layerImageView, layerTextView);
    }
    // Converts the id of the failed lookup into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_panel_instrument layout: an icon image view found by id, and the FrameLayout
 * root, which also serves as panelInstrumentLayout. inflate creates the tree and calls bind. bind
 * searches only for the icon, because the layout field is the root itself. A binding is returned
 * once the icon is found; otherwise bind throws naming its id.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemPanelInstrumentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconImageButton;

  @NonNull
  public final FrameLayout panelInstrumentLayout;

  private ItemPanelInstrumentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconImageButton,
      @NonNull FrameLayout panelInstrumentLayout) {
    this.rootView = rootView;
    this.iconImageButton = iconImageButton;
    this.panelInstrumentLayout = panelInstrumentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPanelInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays the FrameLayout that bind reuses as both
    // root and panel layout.
    View root = inflater.inflate(R.layout.item_panel_instrument, parent, false);
    // parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPanelInstrumentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Only the icon lookup can take this block's break, so any exception here always names
    // iconImageButton.
    missingId: {
      id = R.id.iconImageButton;
      AppCompatImageView iconImageButton = ViewBindings.findChildViewById(rootView, id);
      if (iconImageButton == null) {
        break missingId;
      }

      // No search is needed: the panel layout is the root view cast to FrameLayout, and the cast
      // throws if the root is another type.
      FrameLayout panelInstrumentLayout = (FrameLayout) rootView;

      // rootView and panelInstrumentLayout end up as the same object.
      return new ItemPanelInstrumentBinding((FrameLayout) rootView, iconImageButton,
          panelInstrumentLayout);
    }
    // Produces the resource name of the missing icon id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the divider_select layout, a LinearLayout root holding two text views with the ids
 * andButton and orButton. inflate builds the tree and bind looks up both ids, so a binding exists
 * only when both are present. Callers reach each text view through its field and the row through
 * getRoot.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class DividerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView andButton;

  @NonNull
  public final AppCompatTextView orButton;

  /**
   * Stores the references bind found, not copies, so changes made through these fields act on the
   * displayed views.
   */
  private DividerSelectBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView andButton,
      @NonNull AppCompatTextView orButton) {
    this.rootView = rootView;
    this.andButton = andButton;
    this.orButton = orButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run andButton first, then orButton; if both are missing only andButton is reported,
    // because the first null breaks out before the second search.
    missingId: {
      id = R.id.andButton;
      AppCompatTextView andButton = ViewBindings.findChildViewById(rootView, id);
      if (andButton == null) {
        break missingId;
      }

      id = R.id.orButton;
      AppCompatTextView orButton = ViewBindings.findChildViewById(rootView, id);
      if (orButton == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new DividerSelectBinding((LinearLayout) rootView, andButton, orButton);
    }
    // Builds the message from the id left by the break; with andButton found and orButton absent,
    // it ends with the full package:id/orButton name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

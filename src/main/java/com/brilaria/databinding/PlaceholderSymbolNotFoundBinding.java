/*
 * Wraps placeholder_symbol_not_found, a ConstraintLayout root with an apply button, a hint text, a
 * secondary hint text and a search image view, each held as a public final field. inflate builds
 * the tree and passes it to bind, which checks all four children by ID in turn and builds the
 * binding only when every lookup succeeds. Callers then work with the children directly and use
 * getRoot to place the whole layout.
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

import com.google.android.material.button.MaterialButton;
import com.brilaria.R;

public final class PlaceholderSymbolNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final AppCompatTextView hintTextView;

  @NonNull
  public final AppCompatImageView searchImageView;

  @NonNull
  public final AppCompatTextView secondaryHintTextView;

  private PlaceholderSymbolNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull AppCompatTextView hintTextView,
      @NonNull AppCompatImageView searchImageView,
      @NonNull AppCompatTextView secondaryHintTextView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.hintTextView = hintTextView;
    this.searchImageView = searchImageView;
    this.secondaryHintTextView = secondaryHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderSymbolNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderSymbolNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.placeholder_symbol_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderSymbolNotFoundBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each of the four lookups, so a break leaves it at the first missing
    // view; for example, if only secondaryHintTextView is absent, the first three lookups succeed
    // and the error names secondaryHintTextView.
    missingId: {
      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.hintTextView;
      AppCompatTextView hintTextView = ViewBindings.findChildViewById(rootView, id);
      if (hintTextView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.secondaryHintTextView;
      AppCompatTextView secondaryHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHintTextView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new PlaceholderSymbolNotFoundBinding((ConstraintLayout) rootView, applyButton,
          hintTextView, searchImageView, secondaryHintTextView);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps placeholder_no_symbols_to_compare, a ConstraintLayout root with an add-symbol button, a
 * hint text view and a search image view, held as public final fields. inflate creates the tree
 * and passes it to bind, which finds the three children by ID in a fixed order and returns a
 * binding only when all three exist. Callers reach the children through the fields and the root
 * through getRoot.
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

public final class PlaceholderNoSymbolsToCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addSymbolButton;

  @NonNull
  public final AppCompatTextView hintTextView;

  @NonNull
  public final AppCompatImageView searchImageView;

  private PlaceholderNoSymbolsToCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addSymbolButton, @NonNull AppCompatTextView hintTextView,
      @NonNull AppCompatImageView searchImageView) {
    this.rootView = rootView;
    this.addSymbolButton = addSymbolButton;
    this.hintTextView = hintTextView;
    this.searchImageView = searchImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderNoSymbolsToCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderNoSymbolsToCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.placeholder_no_symbols_to_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderNoSymbolsToCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in the order addSymbolButton, hintTextView, searchImageView; if both
    // hintTextView and searchImageView are absent, id still holds hintTextView's ID at the break,
    // so only that name appears in the error.
    missingId: {
      id = R.id.addSymbolButton;
      MaterialButton addSymbolButton = ViewBindings.findChildViewById(rootView, id);
      if (addSymbolButton == null) {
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

      // The cast expects the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new PlaceholderNoSymbolsToCompareBinding((ConstraintLayout) rootView, addSymbolButton,
          hintTextView, searchImageView);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps item_search_symbol. inflate loads the layout and passes its root to bind, which finds the
 * fund, full-name and symbol text views in that order, casts the root to ConstraintLayout and
 * stores the four views in final fields. If any one child is missing, binding stops with a
 * NullPointerException naming that child's resource, so a returned binding always holds non-null
 * views.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemSearchSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView fundTextView;

  @NonNull
  public final AppCompatTextView symbolFullNameTextView;

  @NonNull
  public final AppCompatTextView symbolTextView;

  private ItemSearchSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView fundTextView, @NonNull AppCompatTextView symbolFullNameTextView,
      @NonNull AppCompatTextView symbolTextView) {
    this.rootView = rootView;
    this.fundTextView = fundTextView;
    this.symbolFullNameTextView = symbolFullNameTextView;
    this.symbolTextView = symbolTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the caller to add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately below
    // so that inflate and bind share one path, which means attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(R.layout.item_search_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSymbolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and id is overwritten before each one; for example, if
    // fundTextView exists but symbolFullNameTextView does not, id equals
    // R.id.symbolFullNameTextView when the break reaches the throw below.
    missingId: {
      id = R.id.fundTextView;
      AppCompatTextView fundTextView = ViewBindings.findChildViewById(rootView, id);
      if (fundTextView == null) {
        break missingId;
      }

      id = R.id.symbolFullNameTextView;
      AppCompatTextView symbolFullNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolFullNameTextView == null) {
        break missingId;
      }

      id = R.id.symbolTextView;
      AppCompatTextView symbolTextView = ViewBindings.findChildViewById(rootView, id);
      if (symbolTextView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ItemSearchSymbolBinding((ConstraintLayout) rootView, fundTextView,
          symbolFullNameTextView, symbolTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

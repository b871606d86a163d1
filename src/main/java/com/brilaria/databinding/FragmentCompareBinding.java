/*
 * Binds a ConstraintLayout screen made of a list, a search toolbar and a placeholder region. For
 * the placeholder, it stores a nested binding rather than a raw view. inflate builds the tree and
 * passes it to bind, which finds the three children in order. bind then hands the placeholder view
 * to PlaceholderNoSymbolsToCompareBinding.bind before constructing this object. Any missing child
 * id aborts with an error naming it.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView compareRecyclerView;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * Holds the nested binding built from the typeToSearchPlaceholder view, so callers reach that
   * region's contents through this object instead of through a plain View.
   */
  @NonNull
  public final PlaceholderNoSymbolsToCompareBinding typeToSearchPlaceholder;

  private FragmentCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView compareRecyclerView, @NonNull Toolbar searchToolbar,
      @NonNull PlaceholderNoSymbolsToCompareBinding typeToSearchPlaceholder) {
    this.rootView = rootView;
    this.compareRecyclerView = compareRecyclerView;
    this.searchToolbar = searchToolbar;
    this.typeToSearchPlaceholder = typeToSearchPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never forwarded to the inflater, so the ConstraintLayout root is what bind
    // receives. A requested attach uses addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.compareRecyclerView;
      RecyclerView compareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (compareRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.typeToSearchPlaceholder;
      // Looked up as a plain View, since only its presence is checked here. Its typed contents are
      // resolved by the nested bind call on the next line.
      View typeToSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (typeToSearchPlaceholder == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed. Whatever that bind does with the view's own
      // children happens before this binding is constructed.
      PlaceholderNoSymbolsToCompareBinding binding_typeToSearchPlaceholder = PlaceholderNoSymbolsToCompareBinding.bind(typeToSearchPlaceholder);

      return new FragmentCompareBinding((ConstraintLayout) rootView, compareRecyclerView,
          searchToolbar, binding_typeToSearchPlaceholder);
    }
    // Reached only through a break, so id still holds the first of compareRecyclerView,
    // searchToolbar or typeToSearchPlaceholder that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

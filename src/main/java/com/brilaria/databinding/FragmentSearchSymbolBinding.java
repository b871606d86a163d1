/*
 * Binds the fragment_search_symbol layout, rooted in a ConstraintLayout, to its results list,
 * category tabs, progress bar, toolbar and two placeholder includes. bind looks the six views up
 * in a fixed order. Each placeholder view is wrapped at once in that placeholder's own binding, so
 * callers get PlaceholderSymbolNotFoundBinding and PlaceholderTypeToSearchBinding objects instead
 * of raw views. Both inflate overloads end in bind, and any missing view aborts with an exception
 * naming its ID.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.brilaria.R;

public final class FragmentSearchSymbolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView queryResultsRecyclerView;

  @NonNull
  public final TabLayout searchCategoryTabLayout;

  @NonNull
  public final ProgressBar searchSymbolProgressBar;

  @NonNull
  public final Toolbar searchToolbar;

  /**
   * Both placeholder fields hold nested bindings built from the included views, so their inner
   * views are reached one level deeper, through these objects.
   */
  @NonNull
  public final PlaceholderSymbolNotFoundBinding symbolNotFoundPlaceholder;

  @NonNull
  public final PlaceholderTypeToSearchBinding typeToSearchPlaceholder;

  private FragmentSearchSymbolBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView queryResultsRecyclerView, @NonNull TabLayout searchCategoryTabLayout,
      @NonNull ProgressBar searchSymbolProgressBar, @NonNull Toolbar searchToolbar,
      @NonNull PlaceholderSymbolNotFoundBinding symbolNotFoundPlaceholder,
      @NonNull PlaceholderTypeToSearchBinding typeToSearchPlaceholder) {
    this.rootView = rootView;
    this.queryResultsRecyclerView = queryResultsRecyclerView;
    this.searchCategoryTabLayout = searchCategoryTabLayout;
    this.searchSymbolProgressBar = searchSymbolProgressBar;
    this.searchToolbar = searchToolbar;
    this.symbolNotFoundPlaceholder = symbolNotFoundPlaceholder;
    this.typeToSearchPlaceholder = typeToSearchPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attaching is left to the addView below,
    // which throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_search_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSymbolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in field order and the first null wins. If both the progress bar and the
      // toolbar are missing, id stops at R.id.searchSymbolProgressBar and only that name appears
      // in the error.
      id = R.id.queryResultsRecyclerView;
      RecyclerView queryResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (queryResultsRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchCategoryTabLayout;
      TabLayout searchCategoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryTabLayout == null) {
        break missingId;
      }

      id = R.id.searchSymbolProgressBar;
      ProgressBar searchSymbolProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchSymbolProgressBar == null) {
        break missingId;
      }

      id = R.id.searchToolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.symbolNotFoundPlaceholder;
      View symbolNotFoundPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (symbolNotFoundPlaceholder == null) {
        break missingId;
      }
      // The first placeholder's bind runs before typeToSearchPlaceholder is looked up, so anything
      // it throws surfaces ahead of a missing-view error for that later ID.
      PlaceholderSymbolNotFoundBinding binding_symbolNotFoundPlaceholder = PlaceholderSymbolNotFoundBinding.bind(symbolNotFoundPlaceholder);

      id = R.id.typeToSearchPlaceholder;
      View typeToSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (typeToSearchPlaceholder == null) {
        break missingId;
      }
      PlaceholderTypeToSearchBinding binding_typeToSearchPlaceholder = PlaceholderTypeToSearchBinding.bind(typeToSearchPlaceholder);

      // Reached only after all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentSearchSymbolBinding((ConstraintLayout) rootView, queryResultsRecyclerView,
          searchCategoryTabLayout, searchSymbolProgressBar, searchToolbar,
          binding_symbolNotFoundPlaceholder, binding_typeToSearchPlaceholder);
    }
    // getResourceName turns the failed numeric ID into its package:type/name text, and the thrown
    // NullPointerException carries that text after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

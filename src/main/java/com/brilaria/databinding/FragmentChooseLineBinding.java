/*
 * Binds a FrameLayout-rooted layout to its lines list and lines toolbar. inflate builds the tree,
 * then bind finds each child by id. bind returns a binding only when both are present and throws
 * otherwise, with the missing id's resource name in the message. No state beyond the three stored
 * references is kept.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class FragmentChooseLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView linesRecyclerView;

  @NonNull
  public final Toolbar linesToolbar;

  private FragmentChooseLineBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView linesRecyclerView, @NonNull Toolbar linesToolbar) {
    this.rootView = rootView;
    this.linesRecyclerView = linesRecyclerView;
    this.linesToolbar = linesToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not sized from any container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so the returned view is the layout root. Attaching is
    // done by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLineBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so a break leaves id naming the view just
      // searched for. If linesToolbar alone is missing, the message names linesToolbar.
      id = R.id.linesRecyclerView;
      RecyclerView linesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linesRecyclerView == null) {
        break missingId;
      }

      id = R.id.linesToolbar;
      Toolbar linesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (linesToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even when both
      // children were found.
      return new FragmentChooseLineBinding((FrameLayout) rootView, linesRecyclerView, linesToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

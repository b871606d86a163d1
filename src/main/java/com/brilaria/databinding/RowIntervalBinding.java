/*
 * Wraps the row_interval layout, a LinearLayout root with one TextView, textViewInterval. inflate
 * builds the tree and calls bind, which finds the text view by ID and returns a binding holding
 * the root and that view, or throws an error naming the ID when it is absent.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class RowIntervalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewInterval;

  private RowIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewInterval) {
    this.rootView = rootView;
    this.textViewInterval = textViewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.row_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowIntervalBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With one lookup, a break always carries textViewInterval's ID; success returns from inside
    // the block.
    missingId: {
      id = R.id.textViewInterval;
      TextView textViewInterval = ViewBindings.findChildViewById(rootView, id);
      if (textViewInterval == null) {
        break missingId;
      }

      return new RowIntervalBinding((LinearLayout) rootView, textViewInterval);
    }
    // The numeric ID becomes its resource name so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

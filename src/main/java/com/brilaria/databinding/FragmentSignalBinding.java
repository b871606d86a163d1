/*
 * Binds the fragment_signal layout, rooted in a ConstraintLayout, to the active signals list, add
 * button, a no-active-signals placeholder, a progress bar and a toolbar. bind finds them in that
 * order under the root. The placeholder view is wrapped in PlaceholderNoActiveSignalsBinding as
 * soon as it is found, and the private constructor receives that nested binding instead of the raw
 * view. Both inflate overloads end in bind, which throws on the first missing view.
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

import com.google.android.material.button.MaterialButton;
import com.brilaria.R;

public final class FragmentSignalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeSignalsRecyclerView;

  @NonNull
  public final MaterialButton addSignalButton;

  /**
   * Callers reach the placeholder's inner views through this nested binding, since the raw
   * included view is not kept as a field.
   */
  @NonNull
  public final PlaceholderNoActiveSignalsBinding noActiveSignalsPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSignalBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeSignalsRecyclerView, @NonNull MaterialButton addSignalButton,
      @NonNull PlaceholderNoActiveSignalsBinding noActiveSignalsPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeSignalsRecyclerView = activeSignalsRecyclerView;
    this.addSignalButton = addSignalButton;
    this.noActiveSignalsPlaceholder = noActiveSignalsPlaceholder;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if present, only supplies layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.activeSignalsRecyclerView;
      RecyclerView activeSignalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activeSignalsRecyclerView == null) {
        break missingId;
      }

      id = R.id.addSignalButton;
      MaterialButton addSignalButton = ViewBindings.findChildViewById(rootView, id);
      if (addSignalButton == null) {
        break missingId;
      }

      id = R.id.noActiveSignalsPlaceholder;
      View noActiveSignalsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noActiveSignalsPlaceholder == null) {
        break missingId;
      }
      // The placeholder's own bind runs before progressBar and toolbar are looked up, so anything
      // it throws comes ahead of a missing-view error for those two.
      PlaceholderNoActiveSignalsBinding binding_noActiveSignalsPlaceholder = PlaceholderNoActiveSignalsBinding.bind(noActiveSignalsPlaceholder);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // after all five lookups pass.
      return new FragmentSignalBinding((ConstraintLayout) rootView, activeSignalsRecyclerView,
          addSignalButton, binding_noActiveSignalsPlaceholder, progressBar, toolbar);
    }
    // id holds the lookup that failed, for example R.id.addSignalButton when the button is absent,
    // and getResourceName turns it into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps item_signal, a LinearLayout row that pairs a name text with a SwitchCompat toggle. inflate
 * creates the row and hands it to bind, which finds the text first and then the toggle. It returns
 * a binding only when both exist, and otherwise throws a NullPointerException naming the missing
 * ID's resource.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemSignalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView signalNameTextView;

  @NonNull
  public final SwitchCompat signalToggle;

  private ItemSignalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView signalNameTextView, @NonNull SwitchCompat signalToggle) {
    this.rootView = rootView;
    this.signalNameTextView = signalNameTextView;
    this.signalToggle = signalToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignalBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no layout params from a parent and nothing added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(R.layout.item_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The label lets either missing child skip the constructor and reach one shared error path;
    // because id is set just before each lookup, the message always names the child that failed.
    missingId: {
      id = R.id.signalNameTextView;
      AppCompatTextView signalNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (signalNameTextView == null) {
        break missingId;
      }

      id = R.id.signalToggle;
      SwitchCompat signalToggle = ViewBindings.findChildViewById(rootView, id);
      if (signalToggle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ItemSignalBinding((LinearLayout) rootView, signalNameTextView, signalToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

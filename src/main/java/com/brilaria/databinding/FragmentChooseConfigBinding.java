/*
 * Binds a ConstraintLayout screen holding an add button, a text field, a text input layout and a
 * toolbar. inflate produces the tree and always passes it to bind, which resolves the four
 * children in a fixed order. The private constructor runs only once all four lookups have
 * succeeded, so every public field is non-null for as long as the binding lives. Any absent child
 * stops the sequence and raises an error naming it.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

public final class FragmentChooseConfigBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout; bind's cast requires the layout's root element to be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final TextInputEditText addConfigEditText;

  @NonNull
  public final TextInputLayout selectValueTextInputLayout;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChooseConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addButton, @NonNull TextInputEditText addConfigEditText,
      @NonNull TextInputLayout selectValueTextInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addConfigEditText = addConfigEditText;
    this.selectValueTextInputLayout = selectValueTextInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachment happens below, so with
    // attachToParent true and a null parent the addView call throws instead of returning a
    // binding.
    View root = inflater.inflate(R.layout.fragment_choose_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseConfigBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run addButton, addConfigEditText, selectValueTextInputLayout, toolbar. If
      // addConfigEditText is missing, the break happens while id holds its value, the last two
      // views are never searched for, and the thrown message names addConfigEditText.
      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addConfigEditText;
      TextInputEditText addConfigEditText = ViewBindings.findChildViewById(rootView, id);
      if (addConfigEditText == null) {
        break missingId;
      }

      id = R.id.selectValueTextInputLayout;
      TextInputLayout selectValueTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectValueTextInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChooseConfigBinding((ConstraintLayout) rootView, addButton,
          addConfigEditText, selectValueTextInputLayout, toolbar);
    }
    // getResourceName turns the numeric id into a readable name, such as one ending in
    // id/addButton, so the failure message shows which view is absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

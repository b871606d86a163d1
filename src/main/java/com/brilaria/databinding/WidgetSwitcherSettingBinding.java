/*
 * Wraps widget_switcher_setting, a ConstraintLayout root holding a LinearLayout content area, a
 * SwitchMaterial and a text view. inflate builds the tree and calls bind, which looks up three
 * children by ID and fills logScaleLayout from the root itself. The binding is built only when all
 * three lookups succeed; otherwise bind throws an error naming the first missing ID.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brilaria.R;

public final class WidgetSwitcherSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConstraintLayout logScaleLayout;

  @NonNull
  public final SwitchMaterial parameterSwitch;

  @NonNull
  public final AppCompatTextView parameterTextView;

  private WidgetSwitcherSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout logScaleLayout,
      @NonNull SwitchMaterial parameterSwitch, @NonNull AppCompatTextView parameterTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logScaleLayout = logScaleLayout;
    this.parameterSwitch = parameterSwitch;
    this.parameterTextView = parameterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSwitcherSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSwitcherSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.widget_switcher_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSwitcherSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the first missing ID; for example, if
    // contentLayout is found but parameterSwitch is not, the error names parameterSwitch and
    // parameterTextView is never checked.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // logScaleLayout is not looked up by ID: it is the root view itself, so this field and
      // getRoot return the same ConstraintLayout object and no missing-ID error can arise for it.
      ConstraintLayout logScaleLayout = (ConstraintLayout) rootView;

      id = R.id.parameterSwitch;
      SwitchMaterial parameterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (parameterSwitch == null) {
        break missingId;
      }

      id = R.id.parameterTextView;
      AppCompatTextView parameterTextView = ViewBindings.findChildViewById(rootView, id);
      if (parameterTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; a root of any other type would already have thrown
      // ClassCastException at the logScaleLayout assignment.
      return new WidgetSwitcherSettingBinding((ConstraintLayout) rootView, contentLayout,
          logScaleLayout, parameterSwitch, parameterTextView);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

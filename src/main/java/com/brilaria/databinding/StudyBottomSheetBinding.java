/*
 * Wraps study_bottom_sheet, a LinearLayout root with three text views for clone, delete and
 * settings, held as public final fields. inflate creates the tree and passes it to bind, which
 * looks the three views up by ID in a fixed order and builds the binding only when all of them are
 * found. Callers attach behavior to the fields and use getRoot to show the sheet's content.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class StudyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bottomCloneTextView;

  @NonNull
  public final AppCompatTextView bottomDeleteTextView;

  @NonNull
  public final AppCompatTextView bottomSettingsTextView;

  private StudyBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bottomCloneTextView,
      @NonNull AppCompatTextView bottomDeleteTextView,
      @NonNull AppCompatTextView bottomSettingsTextView) {
    this.rootView = rootView;
    this.bottomCloneTextView = bottomCloneTextView;
    this.bottomDeleteTextView = bottomDeleteTextView;
    this.bottomSettingsTextView = bottomSettingsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.study_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run clone, delete, settings; id is set before each one, so if bottomDeleteTextView
    // and bottomSettingsTextView are both absent, the break carries bottomDeleteTextView's ID and
    // only that name is reported.
    missingId: {
      id = R.id.bottomCloneTextView;
      AppCompatTextView bottomCloneTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCloneTextView == null) {
        break missingId;
      }

      id = R.id.bottomDeleteTextView;
      AppCompatTextView bottomDeleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDeleteTextView == null) {
        break missingId;
      }

      id = R.id.bottomSettingsTextView;
      AppCompatTextView bottomSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSettingsTextView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new StudyBottomSheetBinding((LinearLayout) rootView, bottomCloneTextView,
          bottomDeleteTextView, bottomSettingsTextView);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

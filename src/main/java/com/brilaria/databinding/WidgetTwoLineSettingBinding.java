/*
 * Wraps widget_two_line_setting, a LinearLayout root with a forward arrow image and two text views
 * for a title and a subtitle, held as public final fields. inflate builds the tree and passes it
 * to bind, which finds the three children by ID in a fixed order. The binding is returned only
 * when all three exist; otherwise bind throws an error naming the first ID it could not find.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class WidgetTwoLineSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView forwardImageView;

  @NonNull
  public final AppCompatTextView settingsSubtitleTextView;

  @NonNull
  public final AppCompatTextView settingsTitleTextView;

  private WidgetTwoLineSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView forwardImageView,
      @NonNull AppCompatTextView settingsSubtitleTextView,
      @NonNull AppCompatTextView settingsTitleTextView) {
    this.rootView = rootView;
    this.forwardImageView = forwardImageView;
    this.settingsSubtitleTextView = settingsSubtitleTextView;
    this.settingsTitleTextView = settingsTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTwoLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTwoLineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, and false holds back attaching
    // so the addView below does it only when attachToParent asks.
    View root = inflater.inflate(R.layout.widget_two_line_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTwoLineSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run forwardImageView, settingsSubtitleTextView, settingsTitleTextView; id is updated
    // before each one, so if the image is missing the error names forwardImageView even when both
    // text views are also absent.
    missingId: {
      id = R.id.forwardImageView;
      AppCompatImageView forwardImageView = ViewBindings.findChildViewById(rootView, id);
      if (forwardImageView == null) {
        break missingId;
      }

      id = R.id.settingsSubtitleTextView;
      AppCompatTextView settingsSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.settingsTitleTextView;
      AppCompatTextView settingsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleTextView == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new WidgetTwoLineSettingBinding((LinearLayout) rootView, forwardImageView,
          settingsSubtitleTextView, settingsTitleTextView);
    }
    // Reached only through a break; the numeric ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

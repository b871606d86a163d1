/*
 * Wraps the activity_webview layout. inflate builds the view tree and passes its root to bind,
 * which searches for each required child by id in a fixed order and stops at the first one that is
 * absent. When all five are found, every view goes into a final field. Callers then reach the back
 * image, container, progress bar, title and web view through those fields, and the RelativeLayout
 * root through getRoot.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching
   * below it.
   */
  @NonNull
  public final RelativeLayout reletive;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBack,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progress,
      @NonNull RelativeLayout reletive, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.reletive = reletive;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater give the root layout params
    // suited to parent without adding it; the addView below does the adding, and a true
    // attachToParent with a null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a null result breaks out with id naming that view;
    // for example, with imageBack found but linearLayout absent, id is R.id.linearLayout and
    // progress, titleText and webView are never searched.
    missingId: {
      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's top element is not a RelativeLayout, even
      // though every earlier search succeeded.
      RelativeLayout reletive = (RelativeLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((RelativeLayout) rootView, imageBack, linearLayout,
          progress, reletive, titleText, webView);
    }
    // getResourceName turns the numeric id left by the break into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

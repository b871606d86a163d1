/*
 * Wraps the views of the activity_webview layout so callers reach its children through typed
 * fields instead of repeated lookups. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent only if asked, then pass the root to bind. bind finds each required
 * child by id and builds the binding. A required child that is absent stops bind with a
 * NullPointerException naming that id, so a finished binding never holds a null view.
 */
package com.alvevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevik.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifImageView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as the root, because bind casts the root view itself rather than looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gifImageView,
      @NonNull ImageView imageBack, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout parentLayout, @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.imageBack = imageBack;
    this.linearLayout = linearLayout;
    this.parentLayout = parentLayout;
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
    // The layout is always inflated unattached and then added by hand, so when attachToParent is
    // false the parent only supplies layout params. When attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.gifImageView;
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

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

      // The root itself serves as parentLayout, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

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

      return new ActivityWebviewBinding((RelativeLayout) rootView, gifImageView, imageBack,
          linearLayout, parentLayout, titleText, webView);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

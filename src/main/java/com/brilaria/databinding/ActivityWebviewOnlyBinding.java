package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brilaria.R;

/**
 * This class holds a reference to the views in the provided XML file, so you can
 * easily access these views in a type safe way. You can obtain an
 * instance of this class via the {@code inflate} methods.
 */
public final class ActivityWebviewOnlyBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * webView is the same object as rootView. The binding takes nothing but the root, so both fields
   * always point to one WebView.
   */
  @NonNull
  public final WebView webView;

  private ActivityWebviewOnlyBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens below. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_webview_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewOnlyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a WebView.
    WebView webView = (WebView) rootView;

    return new ActivityWebviewOnlyBinding((WebView) rootView, webView);
  }
}

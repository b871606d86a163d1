/*
 * Binds the children of the view_chat_window_internal layout after they are inflated straight into
 * an existing parent. Here inflate adds the views to the given parent instead of building its own
 * root, and then binds that parent, so the binding's root is the caller's view group. bind looks
 * up each required child by id under the root. It throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.alvevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvevik.R;

public final class ViewChatWindowInternalBinding implements ViewBinding {
  /**
   * Holds whatever view bind received, and after inflate that is the parent passed in, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button chatWindowButton;

  @NonNull
  public final ProgressBar chatWindowProgress;

  @NonNull
  public final LinearLayout chatWindowStatusContainer;

  @NonNull
  public final TextView chatWindowStatusText;

  @NonNull
  public final WebView chatWindowWebView;

  private ViewChatWindowInternalBinding(@NonNull View rootView,
      @NonNull Button chatWindowButton, @NonNull ProgressBar chatWindowProgress,
      @NonNull LinearLayout chatWindowStatusContainer, @NonNull TextView chatWindowStatusText,
      @NonNull WebView chatWindowWebView) {
    this.rootView = rootView;
    this.chatWindowButton = chatWindowButton;
    this.chatWindowProgress = chatWindowProgress;
    this.chatWindowStatusContainer = chatWindowStatusContainer;
    this.chatWindowStatusText = chatWindowStatusText;
    this.chatWindowWebView = chatWindowWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatWindowInternalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are attached to it and it becomes the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so nothing is added by hand here.
    inflater.inflate(R.layout.view_chat_window_internal, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChatWindowInternalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.chat_window_button;
      Button chatWindowButton = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowButton == null) {
        break missingId;
      }

      id = R.id.chat_window_progress;
      ProgressBar chatWindowProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowProgress == null) {
        break missingId;
      }

      id = R.id.chat_window_status_container;
      LinearLayout chatWindowStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowStatusContainer == null) {
        break missingId;
      }

      id = R.id.chat_window_status_text;
      TextView chatWindowStatusText = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowStatusText == null) {
        break missingId;
      }

      id = R.id.chat_window_web_view;
      WebView chatWindowWebView = ViewBindings.findChildViewById(rootView, id);
      if (chatWindowWebView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field is non-null.
      return new ViewChatWindowInternalBinding(rootView, chatWindowButton, chatWindowProgress,
          chatWindowStatusContainer, chatWindowStatusText, chatWindowWebView);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

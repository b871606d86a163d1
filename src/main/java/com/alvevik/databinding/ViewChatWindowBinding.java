/*
 * Binds the view_chat_window layout, whose root is itself the chat window view, so the binding
 * holds that one view under two names. inflate creates the view unattached, adds it to the parent
 * only when asked, and hands it to bind, which checks for null and casts.
 */
package com.alvevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvevik.R;
import com.alvevik.inappchat.ChatWindowViewImpl;

public final class ViewChatWindowBinding implements ViewBinding {
  @NonNull
  private final ChatWindowViewImpl rootView;

  /**
   * Same object as rootView, because this layout has no separate child to look up.
   */
  @NonNull
  public final ChatWindowViewImpl chatWindowView;

  private ViewChatWindowBinding(@NonNull ChatWindowViewImpl rootView,
      @NonNull ChatWindowViewImpl chatWindowView) {
    this.rootView = rootView;
    this.chatWindowView = chatWindowView;
  }

  @Override
  @NonNull
  public ChatWindowViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatWindowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so a root of any other type fails this cast with a
    // ClassCastException.
    ChatWindowViewImpl chatWindowView = (ChatWindowViewImpl) rootView;

    return new ViewChatWindowBinding((ChatWindowViewImpl) rootView, chatWindowView);
  }
}

/*
 * Binds item_select_study_param, a LinearLayout row with an image and two text views. inflate
 * creates the view tree, optionally adds it to the parent, and always finishes through bind. bind
 * resolves the three children by ID in declaration order and builds the binding only when every
 * lookup succeeds. The public fields then give callers direct access to those children for as long
 * as they hold the binding.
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

/**
 * @noinspection ALL
 */
public final class ItemSelectStudyParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView; the view with this ID must be that type or a subclass, because
   * the unchecked result of findChildViewById is cast on assignment in bind and would throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView parameterSelectImageButton;

  @NonNull
  public final AppCompatTextView parameterSelectTextView;

  @NonNull
  public final AppCompatTextView parameterSelectValueTextView;

  private ItemSelectStudyParamBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView parameterSelectImageButton,
      @NonNull AppCompatTextView parameterSelectTextView,
      @NonNull AppCompatTextView parameterSelectValueTextView) {
    this.rootView = rootView;
    this.parameterSelectImageButton = parameterSelectImageButton;
    this.parameterSelectTextView = parameterSelectTextView;
    this.parameterSelectValueTextView = parameterSelectValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectStudyParamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectStudyParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps one path for both cases;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_select_study_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectStudyParamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks here with id set to the ID just tried; for example, a layout
    // lacking parameterSelectValueTextView passes the first two checks and throws with that ID's
    // resource name.
    missingId: {
      id = R.id.parameterSelectImageButton;
      AppCompatImageView parameterSelectImageButton = ViewBindings.findChildViewById(rootView, id);
      if (parameterSelectImageButton == null) {
        break missingId;
      }

      id = R.id.parameterSelectTextView;
      AppCompatTextView parameterSelectTextView = ViewBindings.findChildViewById(rootView, id);
      if (parameterSelectTextView == null) {
        break missingId;
      }

      id = R.id.parameterSelectValueTextView;
      AppCompatTextView parameterSelectValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (parameterSelectValueTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemSelectStudyParamBinding((LinearLayout) rootView, parameterSelectImageButton,
          parameterSelectTextView, parameterSelectValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

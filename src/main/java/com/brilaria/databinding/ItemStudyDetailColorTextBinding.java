/*
 * Wraps item_study_detail_color_text, a ConstraintLayout row with a color image, an editable text
 * field and a label. inflate creates the tree and hands the root to bind, which resolves the
 * image, the edit text and the text view in that order, casts the root and stores all four views
 * in final fields. Binding either succeeds with every view present or stops at the first missing
 * ID with a NullPointerException naming its resource.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

/**
 * @noinspection ALL
 */
public final class ItemStudyDetailColorTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView colorImageView;

  /**
   * Typed as AppCompatEditText; the layout view with this ID must be that type, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText parameterTextColorEditText;

  @NonNull
  public final AppCompatTextView parameterTextColorTextView;

  private ItemStudyDetailColorTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView colorImageView,
      @NonNull AppCompatEditText parameterTextColorEditText,
      @NonNull AppCompatTextView parameterTextColorTextView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.parameterTextColorEditText = parameterTextColorEditText;
    this.parameterTextColorTextView = parameterTextColorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyDetailColorTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyDetailColorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the right layout params without attaching; attaching then uses
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_detail_color_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyDetailColorTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, with colorImageView present but parameterTextColorEditText absent, id holds
    // R.id.parameterTextColorEditText at the break and the label text view is never looked up.
    missingId: {
      id = R.id.colorImageView;
      AppCompatImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.parameterTextColorEditText;
      AppCompatEditText parameterTextColorEditText = ViewBindings.findChildViewById(rootView, id);
      if (parameterTextColorEditText == null) {
        break missingId;
      }

      id = R.id.parameterTextColorTextView;
      AppCompatTextView parameterTextColorTextView = ViewBindings.findChildViewById(rootView, id);
      if (parameterTextColorTextView == null) {
        break missingId;
      }

      // Reached only when all three children exist; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemStudyDetailColorTextBinding((ConstraintLayout) rootView, colorImageView,
          parameterTextColorEditText, parameterTextColorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

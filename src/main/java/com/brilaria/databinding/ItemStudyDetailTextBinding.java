/*
 * Binds the item_study_detail_text layout: a ConstraintLayout root with a TextInputLayout and a
 * TextInputEditText looked up by id. Both inflate overloads end in bind, which checks the input
 * layout first, then the edit text, and only then builds the holder. The field names are taken
 * from the layout ids and match them one for one.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brilaria.R;

public final class ItemStudyDetailTextBinding implements ViewBinding {

    /**
     * Same instance the caller passed to bind, or the tree inflate just created.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout parameterInputLayout;

    @NonNull
    public final TextInputEditText parameterNumberEditText;

    /**
     * Argument order must follow the field order, input layout first and edit text second.
     */
    private ItemStudyDetailTextBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextInputLayout parameterInputLayout,
                                       @NonNull TextInputEditText parameterNumberEditText) {
        this.rootView = rootView;
        this.parameterInputLayout = parameterInputLayout;
        this.parameterNumberEditText = parameterNumberEditText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller must add getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyDetailTextBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is used only to work out the root's layout params. Attaching is done by the
        // addView below, so a null parent with attachToParent true fails there with a
        // NullPointerException.
        View view = inflater.inflate(R.layout.item_study_detail_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyDetailTextBinding bind(@NonNull View rootView) {
        // Looks only below rootView, so the root's own id never matches. A miss throws with the
        // resource name of the missing id, for example the name behind R.id.parameterInputLayout.
        int id = R.id.parameterInputLayout;
        TextInputLayout parameterInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (parameterInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.parameterNumberEditText;
        TextInputEditText parameterNumberEditText = ViewBindings.findChildViewById(rootView, id);
        if (parameterNumberEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast to ConstraintLayout fails with ClassCastException if the root of the bound tree
        // is another view type.
        return new ItemStudyDetailTextBinding((ConstraintLayout) rootView, parameterInputLayout,
                parameterNumberEditText);
    }
}

/*
 * Binds the item_study_detail_number layout: inflate builds the view tree from that resource, and
 * bind finds a TextInputEditText and a TextInputLayout by id under the root. It then wraps them,
 * with the root cast to ConstraintLayout, in one holder whose fields cannot be reassigned, so
 * callers reach the widgets through fields instead of repeated findViewById calls.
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

public final class ItemStudyDetailNumberBinding implements ViewBinding {

    /**
     * Root of the bound tree, kept private and exposed only through getRoot, which returns this
     * same instance every time.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText parameterNumberEditText;

    @NonNull
    public final TextInputLayout parameterNumberInputLayout;

    /**
     * Private so that every instance comes out of bind, after both child views have been found and
     * checked for null.
     */
    private ItemStudyDetailNumberBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextInputEditText parameterNumberEditText,
                                         @NonNull TextInputLayout parameterNumberInputLayout) {
        this.rootView = rootView;
        this.parameterNumberEditText = parameterNumberEditText;
        this.parameterNumberInputLayout = parameterNumberInputLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyDetailNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from any parent and
        // stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyDetailNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root; attaching happens
        // explicitly below. With attachToParent true the parent must be non-null, or addView
        // throws a NullPointerException.
        View view = inflater.inflate(R.layout.item_study_detail_number, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyDetailNumberBinding bind(@NonNull View rootView) {
        // Ids are checked one at a time; the first one not found below rootView ends the bind with
        // a NullPointerException naming that id's resource, so a layout that drops or renames a
        // view fails here rather than on first use.
        int id = R.id.parameterNumberEditText;
        TextInputEditText parameterNumberEditText = ViewBindings.findChildViewById(rootView, id);
        if (parameterNumberEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.parameterNumberInputLayout;
        TextInputLayout parameterNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (parameterNumberInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast assumes the layout's root element is a ConstraintLayout; passing a view of any
        // other type throws ClassCastException.
        return new ItemStudyDetailNumberBinding((ConstraintLayout) rootView, parameterNumberEditText,
                parameterNumberInputLayout);
    }
}

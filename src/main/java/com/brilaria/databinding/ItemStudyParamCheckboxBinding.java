/*
 * Binds the item_study_param_checkbox layout: a ConstraintLayout root with a SwitchMaterial and an
 * AppCompatTextView found by id. inflate turns the resource into views and bind checks that each
 * required child is present before it builds the holder, whose fields keep those same view
 * instances for the binding's lifetime.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.brilaria.R;

/**
 * Has no state beyond the three view references set once in the constructor.
 */
public final class ItemStudyParamCheckboxBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite the layout name, this field is a Material switch, not a CheckBox; any code reading
     * its checked state must use the switch API.
     */
    @NonNull
    public final SwitchMaterial parameterSwitch;

    @NonNull
    public final AppCompatTextView parameterTextView;

    /**
     * Reached only from bind, after both lookups have passed.
     */
    private ItemStudyParamCheckboxBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull SwitchMaterial parameterSwitch,
                                          @NonNull AppCompatTextView parameterTextView) {
        this.rootView = rootView;
        this.parameterSwitch = parameterSwitch;
        this.parameterTextView = parameterTextView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyParamCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyParamCheckboxBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The tree is inflated detached; the branch below attaches it only on request, and that
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.item_study_param_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyParamCheckboxBinding bind(@NonNull View rootView) {
        // The switch is checked before the text view; when both are missing, only the switch's id
        // appears in the exception message.
        int id = R.id.parameterSwitch;
        SwitchMaterial parameterSwitch = ViewBindings.findChildViewById(rootView, id);
        if (parameterSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.parameterTextView;
        AppCompatTextView parameterTextView = ViewBindings.findChildViewById(rootView, id);
        if (parameterTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast to ConstraintLayout throws ClassCastException if the root is some other type.
        return new ItemStudyParamCheckboxBinding((ConstraintLayout) rootView, parameterSwitch,
                parameterTextView);
    }
}

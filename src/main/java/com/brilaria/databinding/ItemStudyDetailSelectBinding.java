/*
 * Binds the item_study_detail_select layout, a FrameLayout root holding an image view and a text
 * view found by id. inflate creates the tree and forwards it to bind, which checks both children
 * before building the holder, so a holder that exists always has non-null widgets.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class ItemStudyDetailSelectBinding implements ViewBinding {

    /**
     * Returned unchanged by getRoot; declared as FrameLayout, so callers get that type without
     * casting.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView checkImageView;

    @NonNull
    public final AppCompatTextView optionTextView;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private ItemStudyDetailSelectBinding(@NonNull FrameLayout rootView,
                                         @NonNull AppCompatImageView checkImageView,
                                         @NonNull AppCompatTextView optionTextView) {
        this.rootView = rootView;
        this.checkImageView = checkImageView;
        this.optionTextView = optionTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStudyDetailSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate(inflater, null, false): no parent, so no parent-derived layout
        // params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStudyDetailSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView yourself keeps the returned
        // root equal to the layout's own root view, which bind needs; a true flag here would make
        // inflate return the parent instead.
        View view = inflater.inflate(R.layout.item_study_detail_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemStudyDetailSelectBinding bind(@NonNull View rootView) {
        // A failed lookup throws at once, so the second id is never reached when the first is
        // missing.
        int id = R.id.checkImageView;
        AppCompatImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
        if (checkImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.optionTextView;
        AppCompatTextView optionTextView = ViewBindings.findChildViewById(rootView, id);
        if (optionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if rootView is not a FrameLayout, for example when bind is
        // called on a view from a different layout.
        return new ItemStudyDetailSelectBinding((FrameLayout) rootView, checkImageView, optionTextView);
    }
}

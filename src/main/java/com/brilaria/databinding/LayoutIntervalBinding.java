/*
 * Binds the layout_interval layout, whose LinearLayout root holds one RecyclerView. inflate builds
 * the tree and hands it to bind, which looks up the recycler view by id and refuses to build a
 * binding if it is absent.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class LayoutIntervalBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound only as a view reference; adapter and layout manager are not set here and have to be
     * supplied by the caller.
     */
    @NonNull
    public final RecyclerView intervalRecyclerView;

    private LayoutIntervalBinding(@NonNull LinearLayout rootView,
                                  @NonNull RecyclerView intervalRecyclerView) {
        this.rootView = rootView;
        this.intervalRecyclerView = intervalRecyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIntervalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIntervalBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.layout_interval, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutIntervalBinding bind(@NonNull View rootView) {
        // A missing recycler view throws a NullPointerException whose message holds the full
        // resource name of this id.
        int id = R.id.intervalRecyclerView;
        RecyclerView intervalRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (intervalRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
        return new LayoutIntervalBinding((LinearLayout) rootView, intervalRecyclerView);
    }
}

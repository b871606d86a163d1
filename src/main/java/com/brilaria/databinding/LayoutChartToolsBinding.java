/*
 * Binds the layout_chart_tools layout, a LinearLayout root holding nine ImageViews found by id.
 * inflate builds the tree and passes it to bind, which looks up each image in the fixed order of
 * the fields and throws on the first one missing. It then passes all nine to the private
 * constructor, so a binding cannot exist with any image view absent. Callers reach each image
 * through its public final field and the container through getRoot.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class LayoutChartToolsBinding implements ViewBinding {

    /**
     * Root container; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each of the nine image fields is set once in the constructor and never changes; the binding
     * keeps no other state about them.
     */
    @NonNull
    public final ImageView imgChartStyle;

    @NonNull
    public final ImageView imgChartTools;

    @NonNull
    public final ImageView imgDrawing;

    @NonNull
    public final ImageView imgExpandContract;

    @NonNull
    public final ImageView imgInterval;

    @NonNull
    public final ImageView imgSettings;

    @NonNull
    public final ImageView imgSignals;

    @NonNull
    public final ImageView imgStudy;

    @NonNull
    public final ImageView imgValues;

    /**
     * All nine image parameters share the type ImageView, so swapping two arguments still compiles
     * and silently wires one field to the wrong view. The call in bind and the assignments below
     * must keep the same order.
     */
    private LayoutChartToolsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgChartStyle,
            @NonNull ImageView imgChartTools,
            @NonNull ImageView imgDrawing,
            @NonNull ImageView imgExpandContract,
            @NonNull ImageView imgInterval,
            @NonNull ImageView imgSettings,
            @NonNull ImageView imgSignals,
            @NonNull ImageView imgStudy,
            @NonNull ImageView imgValues) {
        this.rootView = rootView;
        this.imgChartStyle = imgChartStyle;
        this.imgChartTools = imgChartTools;
        this.imgDrawing = imgDrawing;
        this.imgExpandContract = imgExpandContract;
        this.imgInterval = imgInterval;
        this.imgSettings = imgSettings;
        this.imgSignals = imgSignals;
        this.imgStudy = imgStudy;
        this.imgValues = imgValues;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChartToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent-derived layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChartToolsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps root equal to the layout's own top view,
        // which bind needs; with true, inflate would return the parent instead. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_chart_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChartToolsBinding bind(@NonNull View rootView) {
        // The local id is reused for each lookup, so the exception message always names the
        // resource that just failed. With nine checks, a layout missing several images reports
        // only the first in this order.
        int id = R.id.imgChartStyle;
        ImageView imgChartStyle = ViewBindings.findChildViewById(rootView, id);
        if (imgChartStyle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgChartTools;
        ImageView imgChartTools = ViewBindings.findChildViewById(rootView, id);
        if (imgChartTools == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgDrawing;
        ImageView imgDrawing = ViewBindings.findChildViewById(rootView, id);
        if (imgDrawing == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgExpandContract;
        ImageView imgExpandContract = ViewBindings.findChildViewById(rootView, id);
        if (imgExpandContract == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgInterval;
        ImageView imgInterval = ViewBindings.findChildViewById(rootView, id);
        if (imgInterval == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgSettings;
        ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
        if (imgSettings == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgSignals;
        ImageView imgSignals = ViewBindings.findChildViewById(rootView, id);
        if (imgSignals == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imgStudy;
        ImageView imgStudy = ViewBindings.findChildViewById(rootView, id);
        if (imgStudy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Last lookup; once it passes, all nine references are known to be non-null.
        id = R.id.imgValues;
        ImageView imgValues = ViewBindings.findChildViewById(rootView, id);
        if (imgValues == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's parameter order exactly. The cast throws
        // ClassCastException if the bound root is not a LinearLayout.
        return new LayoutChartToolsBinding(
                (LinearLayout) rootView,
                imgChartStyle,
                imgChartTools,
                imgDrawing,
                imgExpandContract,
                imgInterval,
                imgSettings,
                imgSignals,
                imgStudy,
                imgValues);
    }
}

/*
 * Binds the layout_crosshairs layout: a LinearLayout root holding a Guideline, a nested
 * LinearLayout and twelve AppCompatTextViews, all found by id under the root. bind checks the
 * fourteen child ids in a fixed order and throws as soon as one is missing; only when all are
 * present does it call the private constructor. The text views come as six label and value pairs,
 * named open, high, low, close, price and vol. With this many fields of the same type, argument
 * order between bind and the constructor matters.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class LayoutCrosshairsBinding implements ViewBinding {

    /**
     * Outer container, returned as is by getRoot; valLabelLinearLayout below is a separate, nested
     * LinearLayout found by its own id.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as Guideline; the lookup returns whatever view has that id, so a different class at
     * that id would fail in the assignment cast inside bind.
     */
    @NonNull
    public final Guideline centerGuideline;

    /**
     * Label and value views are kept as separate fields per pair, so code can set a value's text
     * without touching its label.
     */
    @NonNull
    public final AppCompatTextView closeLabelTextView;

    @NonNull
    public final AppCompatTextView closeValueTextView;

    @NonNull
    public final AppCompatTextView highLabelTextView;

    @NonNull
    public final AppCompatTextView highValueTextView;

    @NonNull
    public final AppCompatTextView lowLabelTextView;

    @NonNull
    public final AppCompatTextView lowValueTextView;

    @NonNull
    public final AppCompatTextView openLabelTextView;

    @NonNull
    public final AppCompatTextView openValueTextView;

    @NonNull
    public final AppCompatTextView priceLabelTextView;

    @NonNull
    public final AppCompatTextView priceValueTextView;

    /**
     * The only child container bound here; it is looked up by id like the text views, and this
     * binding does not read its children.
     */
    @NonNull
    public final LinearLayout valLabelLinearLayout;

    /**
     * The vol pair comes last in the field list, after the nested layout, following the
     * alphabetical order of the field names rather than the open-high-low-close order.
     */
    @NonNull
    public final AppCompatTextView volLabelTextView;

    @NonNull
    public final AppCompatTextView volValueTextView;

    /**
     * Twelve of the fourteen child parameters are AppCompatTextView, so swapping two of them still
     * compiles and quietly attaches, for example, a label field to a value view. The parameter
     * order here, the assignments below and the call at the end of bind must match.
     */
    private LayoutCrosshairsBinding(@NonNull LinearLayout rootView,
                                    @NonNull Guideline centerGuideline,
                                    @NonNull AppCompatTextView closeLabelTextView,
                                    @NonNull AppCompatTextView closeValueTextView,
                                    @NonNull AppCompatTextView highLabelTextView,
                                    @NonNull AppCompatTextView highValueTextView,
                                    @NonNull AppCompatTextView lowLabelTextView,
                                    @NonNull AppCompatTextView lowValueTextView,
                                    @NonNull AppCompatTextView openLabelTextView,
                                    @NonNull AppCompatTextView openValueTextView,
                                    @NonNull AppCompatTextView priceLabelTextView,
                                    @NonNull AppCompatTextView priceValueTextView,
                                    @NonNull LinearLayout valLabelLinearLayout,
                                    @NonNull AppCompatTextView volLabelTextView,
                                    @NonNull AppCompatTextView volValueTextView) {
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.closeLabelTextView = closeLabelTextView;
        this.closeValueTextView = closeValueTextView;
        this.highLabelTextView = highLabelTextView;
        this.highValueTextView = highValueTextView;
        this.lowLabelTextView = lowLabelTextView;
        this.lowValueTextView = lowValueTextView;
        this.openLabelTextView = openLabelTextView;
        this.openValueTextView = openValueTextView;
        this.priceLabelTextView = priceLabelTextView;
        this.priceValueTextView = priceValueTextView;
        this.valLabelLinearLayout = valLabelLinearLayout;
        this.volLabelTextView = volLabelTextView;
        this.volValueTextView = volValueTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCrosshairsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root carries no parent-derived layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCrosshairsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is used only to create the root's layout params. Attachment is done
        // explicitly afterwards, so with attachToParent true a null parent fails at addView with a
        // NullPointerException.
        View view = inflater.inflate(R.layout.layout_crosshairs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutCrosshairsBinding bind(@NonNull View rootView) {
        // Fourteen lookups follow in the same order as the fields. Each reuses the local id, so
        // the exception names the id that just failed; a layout missing several views reports only
        // the first one in this order.
        int id = R.id.centerGuideline;
        Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
        if (centerGuideline == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.closeLabelTextView;
        AppCompatTextView closeLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (closeLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.closeValueTextView;
        AppCompatTextView closeValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (closeValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.highLabelTextView;
        AppCompatTextView highLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (highLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.highValueTextView;
        AppCompatTextView highValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (highValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.lowLabelTextView;
        AppCompatTextView lowLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (lowLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.lowValueTextView;
        AppCompatTextView lowValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (lowValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.openLabelTextView;
        AppCompatTextView openLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (openLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.openValueTextView;
        AppCompatTextView openValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (openValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.priceLabelTextView;
        AppCompatTextView priceLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (priceLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.priceValueTextView;
        AppCompatTextView priceValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (priceValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The expected type changes from AppCompatTextView to LinearLayout here; a text view
        // placed at this id would make the assignment throw ClassCastException rather than return
        // null.
        id = R.id.valLabelLinearLayout;
        LinearLayout valLabelLinearLayout = ViewBindings.findChildViewById(rootView, id);
        if (valLabelLinearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.volLabelTextView;
        AppCompatTextView volLabelTextView = ViewBindings.findChildViewById(rootView, id);
        if (volLabelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Last check; after it every reference passed to the constructor is non-null.
        id = R.id.volValueTextView;
        AppCompatTextView volValueTextView = ViewBindings.findChildViewById(rootView, id);
        if (volValueTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments run in exactly the constructor's order. The root cast throws
        // ClassCastException when the bound view is not a LinearLayout.
        return new LayoutCrosshairsBinding((LinearLayout) rootView, centerGuideline, closeLabelTextView,
                closeValueTextView, highLabelTextView, highValueTextView, lowLabelTextView,
                lowValueTextView, openLabelTextView, openValueTextView, priceLabelTextView,
                priceValueTextView, valLabelLinearLayout, volLabelTextView, volValueTextView);
    }
}

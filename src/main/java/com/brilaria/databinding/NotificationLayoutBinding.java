/*
 * Binds the notification_layout layout: a RelativeLayout root holding an ImageView and two
 * TextViews found by id. inflate builds the tree and passes it to bind, which checks the image
 * first, then the description, then the title, and stops at the first missing view. Unlike the
 * other fields, the image field's name does not match its resource id.
 */
package com.brilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.R;

public final class NotificationLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up through R.id.ic_image; renaming that id in the layout breaks bind, not this
     * field's name.
     */
    @NonNull
    public final ImageView icImage;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after all three lookups have succeeded.
     */
    private NotificationLayoutBinding(@NonNull RelativeLayout rootView,
                                      @NonNull ImageView icImage,
                                      @NonNull TextView tvDesc,
                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.icImage = icImage;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the tree is built detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated detached and then added explicitly, so the root passed to bind is the layout's
        // own RelativeLayout, not the parent.
        View view = inflater.inflate(R.layout.notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NotificationLayoutBinding bind(@NonNull View rootView) {
        // The image id is checked first, so a layout missing both the image and a text view
        // reports only the image.
        int id = R.id.ic_image;
        ImageView icImage = ViewBindings.findChildViewById(rootView, id);
        if (icImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast throws ClassCastException if rootView is not a RelativeLayout.
        return new NotificationLayoutBinding((RelativeLayout) rootView, icImage, tvDesc, tvTitle);
    }
}

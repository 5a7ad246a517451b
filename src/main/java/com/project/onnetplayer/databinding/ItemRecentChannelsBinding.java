/*
 * Binds the item_recent_channels layout, which has a LinearLayout root and a single
 * ShapeableImageView child. Inflation hands its result to bind. bind looks up that one child,
 * throws if it is absent, and wraps the root and image in a new instance.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemRecentChannelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    private ItemRecentChannelsBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecentChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The code below adds the view to the parent only on request,
        // and in that case the parent must be non-null.
        View root = inflater.inflate(R.layout.item_recent_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecentChannelsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image;
        // The lookup's generic result is cast to ShapeableImageView here. A plain ImageView under
        // this ID would throw a ClassCastException instead of the missing-ID error.
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView.getResources(), id);
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new ItemRecentChannelsBinding((LinearLayout) rootView, image);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

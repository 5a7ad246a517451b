/*
 * Gives typed access to the image, ivLock and lcnNo views of the item_new_search layout, so
 * callers don't repeat ID lookups. Both inflate methods inflate the layout and pass the root to
 * bind, and callers may also call bind directly on a view that is already inflated. bind looks up
 * every child, throws on the first one missing, and only then calls the private constructor. The
 * fields are final and set once, so a binding always points at the one view tree it was built
 * from.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemNewSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final TextView lcnNo;

    private ItemNewSearchBinding(@NonNull LinearLayout rootView,
                                 @NonNull ShapeableImageView image,
                                 @NonNull ImageView ivLock,
                                 @NonNull TextView lcnNo) {
        this.rootView = rootView;
        this.image = image;
        this.ivLock = ivLock;
        this.lcnNo = lcnNo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewSearchBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater never attaches here, even when the caller asks for it, so the parent only
        // supplies layout parameters. Attaching happens below, and when attachToParent is true the
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_new_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewSearchBinding bind(@NonNull View rootView) {
        int id;
        ShapeableImageView image;
        ImageView ivLock;
        TextView lcnNo;

        id = R.id.image;
        image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // missingId returns the exception instead of throwing it, so the throw here tells the
            // compiler that this branch ends and that image is non-null afterwards.
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ivLock;
        ivLock = ViewBindings.findChildViewById(rootView, id);
        if (ivLock == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.lcnNo;
        lcnNo = ViewBindings.findChildViewById(rootView, id);
        if (lcnNo == null) {
            throw missingId(rootView.getResources(), id);
        }

        // The root is cast to LinearLayout, so a layout whose root is a different type fails here
        // with a ClassCastException rather than a missing-ID error.
        return new ItemNewSearchBinding((LinearLayout) rootView, image, ivLock, lcnNo);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

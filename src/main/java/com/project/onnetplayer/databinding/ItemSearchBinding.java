/*
 * Binds the item_search layout, a ConstraintLayout root holding an image view and a title text
 * view. Both inflate paths funnel into bind. bind resolves the two children in order and throws a
 * NullPointerException naming the first absent ID. The public fields are final, non-null and tied
 * to that one view tree.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    private ItemSearchBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView image,
                              @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself. The parent supplies
        // only layout parameters.
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            // Attaching is done by hand so that bind always receives the layout root. This branch
            // needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {
        int id;
        ImageView image;
        TextView title;

        // image is checked before title, so when both are missing only the image ID appears in the
        // exception.
        id = R.id.image;
        image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.title;
        title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView.getResources(), id);
        }

        // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
        return new ItemSearchBinding((ConstraintLayout) rootView, image, title);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // The package-qualified resource name makes the error message point at the layout ID by
        // name.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

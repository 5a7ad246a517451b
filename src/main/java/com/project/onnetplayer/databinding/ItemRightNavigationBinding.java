/*
 * Binds the item_right_navigation layout, which has a LinearLayout root holding a FrameLayout, an
 * image view and a label. Callers inflate through either inflate method, or call bind on a view
 * they already have. bind looks up the three children in order and throws on the first one
 * missing, so a half-filled binding is never returned. Fields are final and fixed by the private
 * constructor.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemRightNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout imageBg;

    @NonNull
    public final ImageView ivNav;

    @NonNull
    public final TextView tvLabel;

    private ItemRightNavigationBinding(@NonNull LinearLayout rootView,
                                       @NonNull FrameLayout imageBg,
                                       @NonNull ImageView ivNav,
                                       @NonNull TextView tvLabel) {
        this.rootView = rootView;
        this.imageBg = imageBg;
        this.ivNav = ivNav;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRightNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRightNavigationBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is asked not to attach, so it returns the layout root. The parent only
        // contributes layout parameters, and attaching follows below when requested.
        View root = inflater.inflate(R.layout.item_right_navigation, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRightNavigationBinding bind(@NonNull View rootView) {
        int id;
        FrameLayout imageBg;
        ImageView ivNav;
        TextView tvLabel;

        id = R.id.imageBg;
        // The lookup result is cast to FrameLayout at this assignment, so a different widget type
        // under imageBg fails with a ClassCastException.
        imageBg = ViewBindings.findChildViewById(rootView, id);
        if (imageBg == null) {
            throw missingId(rootView.getResources(), id);
        }

        // The iv_nav resource ID feeds the ivNav field. If it is missing, the thrown message names
        // iv_nav, not ivNav.
        id = R.id.iv_nav;
        ivNav = ViewBindings.findChildViewById(rootView, id);
        if (ivNav == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvLabel;
        tvLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvLabel == null) {
            throw missingId(rootView.getResources(), id);
        }

        // All three children are non-null here. The root cast assumes a LinearLayout.
        return new ItemRightNavigationBinding((LinearLayout) rootView, imageBg, ivNav, tvLabel);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // Returns, rather than throws, so each call site's throw marks its branch as ending.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

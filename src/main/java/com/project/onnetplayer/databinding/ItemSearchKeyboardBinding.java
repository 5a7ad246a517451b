/*
 * Binds the item_search_keyboard layout, whose LinearLayout root also serves as the
 * llSerachKeypadItem container, plus one text view. Inflation passes the root to bind. bind takes
 * the root itself as the container and looks up only the text view, throwing if that is absent. As
 * a result, getRoot and llSerachKeypadItem return the same object.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemSearchKeyboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSerachKeypadItem;

    @NonNull
    public final TextView tvSerachKeypadItem;

    /**
     * The same LinearLayout arrives as both rootView and llSerachKeypadItem. Changes made through
     * either field affect the same view.
     */
    private ItemSearchKeyboardBinding(@NonNull LinearLayout rootView,
                                      @NonNull LinearLayout llSerachKeypadItem,
                                      @NonNull TextView tvSerachKeypadItem) {
        this.rootView = rootView;
        this.llSerachKeypadItem = llSerachKeypadItem;
        this.tvSerachKeypadItem = tvSerachKeypadItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchKeyboardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater returns the layout root because attachToParent is false here. Attaching,
        // which needs a non-null parent, happens below.
        View root = inflater.inflate(R.layout.item_search_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchKeyboardBinding bind(@NonNull View rootView) {
        // The container is not looked up; it is the root itself, cast directly. findChildViewById
        // searches beneath the view it is given, so it would not return the root. A
        // non-LinearLayout root fails here with a ClassCastException.
        LinearLayout llSerachKeypadItem = (LinearLayout) rootView;

        final int id;
        TextView tvSerachKeypadItem;

        id = R.id.tv_serach_keypad_item;
        // This is the only lookup, so a missing text view is the only missing-ID error this
        // binding can raise.
        tvSerachKeypadItem = ViewBindings.findChildViewById(rootView, id);
        if (tvSerachKeypadItem == null) {
            throw missingId(rootView.getResources(), id);
        }

        // The same view fills both the root and the container parameters.
        return new ItemSearchKeyboardBinding(llSerachKeypadItem, llSerachKeypadItem,
                tvSerachKeypadItem);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // Names the missing resource in the message instead of showing its numeric ID.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

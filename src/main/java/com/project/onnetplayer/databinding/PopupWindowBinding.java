/*
 * Binds the popup window layout: inflate inflates R.layout.popup_window and passes the root to
 * bind, which finds gridView, rv_top and titleText beneath it and returns an instance holding
 * them. If any of the three is absent, bind throws naming the first missing id in lookup order,
 * and the root must be a ConstraintLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class PopupWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GridView gridView;

    @NonNull
    public final RecyclerView rvTop;

    @NonNull
    public final TextView titleText;

    private PopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridView,
            @NonNull RecyclerView rvTop, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.rvTop = rvTop;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the popup root rather than the parent;
        // addView attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupWindowBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            // Lookups run gridView, then rv_top, then titleText; with rv_top absent, id holds
            // R.id.rv_top when the block is left, and titleText is never searched.
            id = R.id.gridView;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.rv_top;
            RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
            if (rvTop == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast runs only after all three views were found, so a root of another type fails
            // here with ClassCastException rather than with the missing-view error.
            return new PopupWindowBinding((ConstraintLayout) rootView, gridView, rvTop, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

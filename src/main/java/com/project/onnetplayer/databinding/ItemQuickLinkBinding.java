/*
 * Binds the item_quick_link layout, whose root is a RelativeLayout, exposing an image, two
 * LinearLayout containers, a RecyclerView and a text view. Inflation passes its result to bind.
 * bind looks up the five children in declared order and throws a NullPointerException naming the
 * first one that is absent. The instance is built only after every lookup succeeds.
 */
package com.project.onnetplayer.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemQuickLinkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout itemLeftMenu;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final RecyclerView rvRecentChannels;

    @NonNull
    public final TextView tvHomeName;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked against
     * null.
     */
    private ItemQuickLinkBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView image,
                                 @NonNull LinearLayout itemLeftMenu,
                                 @NonNull LinearLayout llHome,
                                 @NonNull RecyclerView rvRecentChannels,
                                 @NonNull TextView tvHomeName) {
        this.rootView = rootView;
        this.image = image;
        this.itemLeftMenu = itemLeftMenu;
        this.llHome = llHome;
        this.rvRecentChannels = rvRecentChannels;
        this.tvHomeName = tvHomeName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is used only for layout parameters here. Attaching is done separately below,
        // so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_quick_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ItemQuickLinkBinding bind(@NonNull View rootView) {
        int id;
        ImageView image;
        LinearLayout itemLeftMenu;
        LinearLayout llHome;
        RecyclerView rvRecentChannels;
        TextView tvHomeName;

        id = R.id.image;
        image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView.getResources(), id);
        }

        // Resource IDs here use snake_case while the fields use camelCase. The ID constant, not
        // the field name, is what the lookup matches.
        id = R.id.item_left_menu;
        itemLeftMenu = ViewBindings.findChildViewById(rootView, id);
        if (itemLeftMenu == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.ll_home;
        llHome = ViewBindings.findChildViewById(rootView, id);
        if (llHome == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.rv_recent_channels;
        // Only the RecyclerView instance is captured. This class sets no adapter on it, so the
        // caller has to supply one before any items appear.
        rvRecentChannels = ViewBindings.findChildViewById(rootView, id);
        if (rvRecentChannels == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tvHomeName;
        tvHomeName = ViewBindings.findChildViewById(rootView, id);
        if (tvHomeName == null) {
            throw missingId(rootView.getResources(), id);
        }

        // The cast requires a RelativeLayout root; any other root type throws a ClassCastException
        // here.
        return new ItemQuickLinkBinding((RelativeLayout) rootView, image, itemLeftMenu, llHome,
                rvRecentChannels, tvHomeName);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // Builds the message from the resource name instead of the raw integer, so the failing ID
        // is readable.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

/*
 * Inflates or wraps player_controller_channel_seek and resolves its category list and channel
 * list, both RecyclerViews, into fields. inflate always goes through bind, and bind is the only
 * caller of the private constructor, so a binding never exists with either list unset.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Typed references to the category and channel lists in player_controller_channel_seek. Both are
 * non-null once bind returns.
 */
public final class PlayerControllerChannelSeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView categoryRecyclerView;

    @NonNull
    public final RecyclerView channelRecyclerView;

    /**
     * Private, so the fields are set once and only from bind's checked lookups.
     */
    private PlayerControllerChannelSeekBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView categoryRecyclerView, @NonNull RecyclerView channelRecyclerView) {
        this.rootView = rootView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.channelRecyclerView = channelRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate with a null parent and no attach; the caller places getRoot() itself.
     */
    @NonNull
    public static PlayerControllerChannelSeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControllerChannelSeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a parent, if given, only shapes the layout
        // params, and the addView below does the attaching. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.player_controller_channel_seek, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControllerChannelSeekBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // categoryRecyclerView is checked before channelRecyclerView, so if both are missing the
        // error names categoryRecyclerView.
        missingId: {
            id = R.id.categoryRecyclerView;
            RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.channelRecyclerView;
            RecyclerView channelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (channelRecyclerView == null) {
                break missingId;
            }

            // The player_controller_channel_seek root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new PlayerControllerChannelSeekBinding((LinearLayout) rootView,
                    categoryRecyclerView, channelRecyclerView);
        }
        // Reached only by a break; getResourceName gives the full package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

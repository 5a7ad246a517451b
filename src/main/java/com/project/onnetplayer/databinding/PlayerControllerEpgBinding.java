/*
 * Inflates or wraps player_controller_epg and resolves five required children into typed fields:
 * the programme list container, two ImageViews and two TextViews. Every route to an instance
 * passes through bind, which looks each id up in a fixed order and throws on the first one absent,
 * so a partly bound panel is never handed out.
 */
package com.project.onnetplayer.databinding;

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

/**
 * Typed references to the mini EPG panel in player_controller_epg: channel number and name,
 * logo, programme picture and the container of the programme list. Every field is non-null once
 * bind returns.
 */
public final class PlayerControllerEpgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flEpgListContainer;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final ImageView prgmThumbnail;

    @NonNull
    public final TextView tvChNameDesc;

    @NonNull
    public final TextView tvChNxtNumber;

    /**
     * Private: only bind calls it, after every lookup has returned non-null.
     */
    private PlayerControllerEpgBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flEpgListContainer, @NonNull ImageView ivThumb,
            @NonNull ImageView prgmThumbnail, @NonNull TextView tvChNameDesc,
            @NonNull TextView tvChNxtNumber) {
        this.rootView = rootView;
        this.flEpgListContainer = flEpgListContainer;
        this.ivThumb = ivThumb;
        this.prgmThumbnail = prgmThumbnail;
        this.tvChNameDesc = tvChNameDesc;
        this.tvChNxtNumber = tvChNxtNumber;
    }

    /**
     * Narrows ViewBinding's View return to LinearLayout, matching the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Short form: no parent, nothing attached.
     */
    @NonNull
    public static PlayerControllerEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControllerEpgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView separately lets the parent lend layout params without
        // the inflater attaching. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.player_controller_epg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControllerEpgBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // Lookups run fl_epg_list_container, iv_thumb, prgmThumbnail, tv_ch_name_desc,
        // tv_ch_nxt_number. A missing iv_thumb stops the search there, so a second missing id
        // later in the list goes unreported.
        missingId: {
            id = R.id.fl_epg_list_container;
            FrameLayout flEpgListContainer = ViewBindings.findChildViewById(rootView, id);
            if (flEpgListContainer == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.prgmThumbnail;
            ImageView prgmThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (prgmThumbnail == null) {
                break missingId;
            }

            // tv_ch_name_desc is the same id name that player_controller_epg_details binds; each
            // binding looks it up only under its own root.
            id = R.id.tv_ch_name_desc;
            TextView tvChNameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvChNameDesc == null) {
                break missingId;
            }

            id = R.id.tv_ch_nxt_number;
            TextView tvChNxtNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvChNxtNumber == null) {
                break missingId;
            }

            // The player_controller_epg root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new PlayerControllerEpgBinding((LinearLayout) rootView, flEpgListContainer,
                    ivThumb, prgmThumbnail, tvChNameDesc, tvChNxtNumber);
        }
        // Only reached through a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

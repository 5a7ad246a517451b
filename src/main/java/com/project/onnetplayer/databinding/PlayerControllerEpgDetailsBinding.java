/*
 * Inflates or wraps player_controller_epg_details and exposes its three TextViews as fields: the
 * channel name, the detail text and the detail time. inflate delegates to bind, which resolves the
 * ids in order and either returns a fully populated binding or throws naming the first id it could
 * not find.
 */
package com.project.onnetplayer.databinding;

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

/**
 * Typed references to the programme detail panel in player_controller_epg_details. Every field is
 * non-null once bind returns.
 */
public final class PlayerControllerEpgDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvChNameDesc;

    @NonNull
    public final TextView tvDetailDesc;

    @NonNull
    public final TextView tvDetailTime;

    /**
     * Private; bind is the only caller, so all three views are known non-null here.
     */
    private PlayerControllerEpgDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvChNameDesc, @NonNull TextView tvDetailDesc,
            @NonNull TextView tvDetailTime) {
        this.rootView = rootView;
        this.tvChNameDesc = tvChNameDesc;
        this.tvDetailDesc = tvDetailDesc;
        this.tvDetailTime = tvDetailTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): the view comes back detached.
     */
    @NonNull
    public static PlayerControllerEpgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControllerEpgDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with a parent it only sets layout params, and the addView
        // below attaches when asked. A true attachToParent with no parent fails at addView.
        View root = inflater.inflate(R.layout.player_controller_epg_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControllerEpgDetailsBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        missingId: {
            // tv_ch_name_desc is searched only among rootView's descendants, so the same id in
            // player_controller_epg does not clash with it.
            id = R.id.tv_ch_name_desc;
            TextView tvChNameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvChNameDesc == null) {
                break missingId;
            }

            id = R.id.tv_detail_desc;
            TextView tvDetailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailDesc == null) {
                break missingId;
            }

            id = R.id.tv_detail_time;
            TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailTime == null) {
                break missingId;
            }

            // The player_controller_epg_details root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new PlayerControllerEpgDetailsBinding((LinearLayout) rootView, tvChNameDesc,
                    tvDetailDesc, tvDetailTime);
        }
        // Reached only by a break; e.g. a missing tv_detail_time yields a message ending in
        // id/tv_detail_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

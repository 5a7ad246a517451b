/*
 * Binds the item_search_program layout: a LinearLayout root with a ShapeableImageView poster, an
 * ImageView and four text views for the channel name, live tag, subtitle and title. The inflate
 * methods inflate the layout, optionally attach it to a parent, then call bind. bind checks the
 * six children one by one in declared order and throws a NullPointerException for the first ID it
 * cannot resolve, before any instance exists. Every field is final and non-null once construction
 * succeeds, and all of them belong to the single root returned by getRoot.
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

public final class ItemSearchProgramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivProgramPoster;

    @NonNull
    public final ImageView ivReminder;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvLiveTag;

    @NonNull
    public final TextView tvProgramSubtitle;

    @NonNull
    public final TextView tvProgramTitle;

    /**
     * Private; only bind calls it, with the root and six child views already checked against null.
     */
    private ItemSearchProgramBinding(@NonNull LinearLayout rootView,
                                     @NonNull ShapeableImageView ivProgramPoster,
                                     @NonNull ImageView ivReminder,
                                     @NonNull TextView tvChannelName,
                                     @NonNull TextView tvLiveTag,
                                     @NonNull TextView tvProgramSubtitle,
                                     @NonNull TextView tvProgramTitle) {
        this.rootView = rootView;
        this.ivProgramPoster = ivProgramPoster;
        this.ivReminder = ivReminder;
        this.tvChannelName = tvChannelName;
        this.tvLiveTag = tvLiveTag;
        this.tvProgramSubtitle = tvProgramSubtitle;
        this.tvProgramTitle = tvProgramTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout root's own layout parameters are not applied
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchProgramBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root. A parent, when given,
        // only shapes the layout parameters.
        View root = inflater.inflate(R.layout.item_search_program, parent, false);
        if (attachToParent) {
            // Manual attach. When attachToParent is true, a null parent fails at this addView
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchProgramBinding bind(@NonNull View rootView) {
        int id;
        ShapeableImageView ivProgramPoster;
        ImageView ivReminder;
        TextView tvChannelName, tvLiveTag, tvProgramSubtitle, tvProgramTitle;

        // The order of the checks decides which error is reported. For example, with tv_live_tag
        // and tv_program_title both absent, the poster, reminder and channel-name lookups succeed,
        // then the exception names tv_live_tag and the title is never checked.
        id = R.id.iv_program_poster;
        // The generic result is cast to ShapeableImageView here, so a plain ImageView under this
        // ID throws a ClassCastException instead of the missing-ID error.
        ivProgramPoster = ViewBindings.findChildViewById(rootView, id);
        if (ivProgramPoster == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.iv_reminder;
        ivReminder = ViewBindings.findChildViewById(rootView, id);
        if (ivReminder == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tv_channel_name;
        tvChannelName = ViewBindings.findChildViewById(rootView, id);
        if (tvChannelName == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tv_live_tag;
        tvLiveTag = ViewBindings.findChildViewById(rootView, id);
        if (tvLiveTag == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tv_program_subtitle;
        tvProgramSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvProgramSubtitle == null) {
            throw missingId(rootView.getResources(), id);
        }

        id = R.id.tv_program_title;
        tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvProgramTitle == null) {
            throw missingId(rootView.getResources(), id);
        }

        // All six children are non-null by this point. The root cast requires a LinearLayout.
        return new ItemSearchProgramBinding((LinearLayout) rootView, ivProgramPoster, ivReminder,
                tvChannelName, tvLiveTag, tvProgramSubtitle, tvProgramTitle);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull Resources resources, int id) {
        // getResourceName gives the package-qualified name, so the message shows the ID by name
        // rather than by number.
        String name = resources.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}

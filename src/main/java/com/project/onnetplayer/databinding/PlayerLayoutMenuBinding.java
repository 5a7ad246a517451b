/*
 * Holds typed references to the views of the player menu layout so callers do not look them up one
 * by one. A caller gets an instance from inflate, which inflates R.layout.player_layout_menu and
 * hands the root to bind, or calls bind directly on a root it already has. bind looks up each
 * required child by id in a fixed order. It then either builds the instance from all of them or
 * throws, naming the first id it could not find. The instance only stores references, and getRoot
 * returns the root ConstraintLayout, the same object held in clMainLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Implements ViewBinding so code that handles any binding can reach the root through getRoot;
 * every view field is final and set once, in the private constructor.
 */
public final class PlayerLayoutMenuBinding implements ViewBinding {
    /**
     * The root given to bind, exposed only through getRoot; bind casts it to ConstraintLayout, so
     * a root of any other type fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView channelNotFound;

    /**
     * Not looked up by id: bind stores the root view itself here, so this field and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout clMainLayout;

    @NonNull
    public final BrowseFrameLayout flChannel;

    @NonNull
    public final BrowseFrameLayout flTopChannel;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout llDummyLayout;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final TextView programTime;

    @NonNull
    public final TextView programTime2;

    @NonNull
    public final TextView programTime3;

    @NonNull
    public final RecyclerView rvFilterGenre;

    @NonNull
    public final RecyclerView rvFilterLanguage;

    @NonNull
    public final TextView selectText;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvChannelName;

    @NonNull
    public final TextView tvClearFilter;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvLater;

    @NonNull
    public final TextView tvNowPlaying;

    @NonNull
    public final TextView tvShowOne;

    @NonNull
    public final TextView tvShowThree;

    @NonNull
    public final TextView tvShowTwo;

    @NonNull
    public final View view2;

    @NonNull
    public final LinearLayout viewPrograms;

    /**
     * Private, so bind is the only way to build an instance, and every reference it receives has
     * already passed bind's null checks; it copies the references and does no lookups of its own.
     */
    private PlayerLayoutMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView channelNotFound, @NonNull ConstraintLayout clMainLayout,
            @NonNull BrowseFrameLayout flChannel,
            @NonNull BrowseFrameLayout flTopChannel, @NonNull ImageView imageView,
            @NonNull LinearLayout llDummyLayout, @NonNull LinearLayout llFilter,
            @NonNull TextView programTime, @NonNull TextView programTime2,
            @NonNull TextView programTime3, @NonNull RecyclerView rvFilterGenre,
            @NonNull RecyclerView rvFilterLanguage, @NonNull TextView selectText,
            @NonNull TextView title, @NonNull TextView tvChannelName, @NonNull TextView tvClearFilter,
            @NonNull TextView tvGenre, @NonNull TextView tvLanguage, @NonNull TextView tvLater,
            @NonNull TextView tvNowPlaying, @NonNull TextView tvShowOne,
            @NonNull TextView tvShowThree, @NonNull TextView tvShowTwo, @NonNull View view2,
            @NonNull LinearLayout viewPrograms) {
        this.rootView = rootView;
        this.channelNotFound = channelNotFound;
        this.clMainLayout = clMainLayout;
        this.flChannel = flChannel;
        this.flTopChannel = flTopChannel;
        this.imageView = imageView;
        this.llDummyLayout = llDummyLayout;
        this.llFilter = llFilter;
        this.programTime = programTime;
        this.programTime2 = programTime2;
        this.programTime3 = programTime3;
        this.rvFilterGenre = rvFilterGenre;
        this.rvFilterLanguage = rvFilterLanguage;
        this.selectText = selectText;
        this.title = title;
        this.tvChannelName = tvChannelName;
        this.tvClearFilter = tvClearFilter;
        this.tvGenre = tvGenre;
        this.tvLanguage = tvLanguage;
        this.tvLater = tvLater;
        this.tvNowPlaying = tvNowPlaying;
        this.tvShowOne = tvShowOne;
        this.tvShowThree = tvShowThree;
        this.tvShowTwo = tvShowTwo;
        this.view2 = view2;
        this.viewPrograms = viewPrograms;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout rather than plain View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and its layout parameters are
     * not resolved against a parent; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static PlayerLayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater only to build the root's layout parameters, and
     * attaching is done separately with addView; when attachToParent is true, parent must be
     * non-null because addView is called on it.
     */
    @NonNull
    public static PlayerLayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than the parent,
        // since bind needs the layout root as its argument.
        View root = inflater.inflate(R.layout.player_layout_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root inflated from player_layout_menu, not only one from inflate; every child
     * lookup must succeed, as no view here is treated as optional.
     */
    @NonNull
    public static PlayerLayoutMenuBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below with
        // break, skipping the constructor; the block never ends normally because its last
        // statement returns.
        missingId: {
            id = R.id.channelNotFound;
            // findChildViewById searches the views under rootView, so a view nested inside a child
            // layout is still found; null means no descendant has this id.
            TextView channelNotFound = ViewBindings.findChildViewById(rootView, id);
            if (channelNotFound == null) {
                break missingId;
            }

            // The root itself serves as clMainLayout instead of being looked up; this cast throws
            // ClassCastException if the root is not a ConstraintLayout, and it runs only after
            // channelNotFound was found.
            ConstraintLayout clMainLayout = (ConstraintLayout) rootView;

            id = R.id.fl_channel;
            BrowseFrameLayout flChannel = ViewBindings.findChildViewById(rootView, id);
            if (flChannel == null) {
                break missingId;
            }

            id = R.id.fl_top_channel;
            BrowseFrameLayout flTopChannel = ViewBindings.findChildViewById(rootView, id);
            if (flTopChannel == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ll_dummy_layout;
            LinearLayout llDummyLayout = ViewBindings.findChildViewById(rootView, id);
            if (llDummyLayout == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.program_time;
            TextView programTime = ViewBindings.findChildViewById(rootView, id);
            if (programTime == null) {
                break missingId;
            }

            id = R.id.program_time2;
            TextView programTime2 = ViewBindings.findChildViewById(rootView, id);
            if (programTime2 == null) {
                break missingId;
            }

            id = R.id.program_time3;
            TextView programTime3 = ViewBindings.findChildViewById(rootView, id);
            if (programTime3 == null) {
                break missingId;
            }

            // Lookup order decides which id is reported: if rv_filter_genre and tv_genre were both
            // absent, this check fails first, id stays R.id.rv_filter_genre, and tv_genre is never
            // searched.
            id = R.id.rv_filter_genre;
            RecyclerView rvFilterGenre = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterGenre == null) {
                break missingId;
            }

            id = R.id.rv_filter_language;
            RecyclerView rvFilterLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterLanguage == null) {
                break missingId;
            }

            id = R.id.select_text;
            TextView selectText = ViewBindings.findChildViewById(rootView, id);
            if (selectText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_channel_name;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tv_clear_filter;
            TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvClearFilter == null) {
                break missingId;
            }

            id = R.id.tv_genre;
            TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
            if (tvGenre == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_later;
            TextView tvLater = ViewBindings.findChildViewById(rootView, id);
            if (tvLater == null) {
                break missingId;
            }

            id = R.id.tv_now_playing;
            TextView tvNowPlaying = ViewBindings.findChildViewById(rootView, id);
            if (tvNowPlaying == null) {
                break missingId;
            }

            id = R.id.tv_show_one;
            TextView tvShowOne = ViewBindings.findChildViewById(rootView, id);
            if (tvShowOne == null) {
                break missingId;
            }

            id = R.id.tv_show_three;
            TextView tvShowThree = ViewBindings.findChildViewById(rootView, id);
            if (tvShowThree == null) {
                break missingId;
            }

            id = R.id.tv_show_two;
            TextView tvShowTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTwo == null) {
                break missingId;
            }

            // Typed as plain View, so a view of any class carrying this id satisfies the check.
            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.viewPrograms;
            LinearLayout viewPrograms = ViewBindings.findChildViewById(rootView, id);
            if (viewPrograms == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null, so all @NonNull fields are set;
            // the root is cast again here, so rootView and clMainLayout hold the same object.
            return new PlayerLayoutMenuBinding((ConstraintLayout) rootView, channelNotFound,
                    clMainLayout, flChannel, flTopChannel, imageView, llDummyLayout, llFilter, programTime,
                    programTime2, programTime3, rvFilterGenre, rvFilterLanguage, selectText, title,
                    tvChannelName, tvClearFilter, tvGenre, tvLanguage, tvLater, tvNowPlaying,
                    tvShowOne, tvShowThree, tvShowTwo, view2, viewPrograms);
        }
        // getResourceName turns the numeric id into its package:type/entry form; for example, a
        // missing R.id.tv_later yields a name ending in id/tv_later, so the message names the
        // layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a half-built binding; the
        // message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or wraps player_controller_favourite and resolves its parts into fields: the favourite
 * RecyclerView, a nested ItemFavoriteBinding for the included item_fav layout, the list
 * LinearLayout and two TextViews. bind checks each id in order, binds the included layout through
 * its own binding class as soon as it is found, and throws on the first absent id. inflate always
 * ends in bind.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Typed references to the favourite panel in player_controller_favourite: the current channel
 * card with its add/remove text, and the favourite list. Every field is non-null once bind
 * returns.
 */
public final class PlayerControllerFavouriteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView favChannelRecyclerView;

    /**
     * Not a View but the included layout's own binding; reach its children through it.
     */
    @NonNull
    public final ItemFavoriteBinding itemFav;

    @NonNull
    public final LinearLayout layoutFavList;

    @NonNull
    public final TextView tvFavAddOrRemove1;

    @NonNull
    public final TextView tvFavAddOrRemove2;

    /**
     * Private; bind calls it only after every lookup and the nested bind have returned.
     */
    private PlayerControllerFavouriteBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView favChannelRecyclerView, @NonNull ItemFavoriteBinding itemFav,
            @NonNull LinearLayout layoutFavList, @NonNull TextView tvFavAddOrRemove1,
            @NonNull TextView tvFavAddOrRemove2) {
        this.rootView = rootView;
        this.favChannelRecyclerView = favChannelRecyclerView;
        this.itemFav = itemFav;
        this.layoutFavList = layoutFavList;
        this.tvFavAddOrRemove1 = tvFavAddOrRemove1;
        this.tvFavAddOrRemove2 = tvFavAddOrRemove2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Short form with no parent and no attach.
     */
    @NonNull
    public static PlayerControllerFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControllerFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; a given parent only supplies layout params, and
        // addView below attaches when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.player_controller_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControllerFavouriteBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // Lookups run favChannelRecyclerView, item_fav, layout_fav_list, tvFavAddOrRemove1,
        // tvFavAddOrRemove2. If item_fav and tvFavAddOrRemove2 are both missing, only item_fav is
        // reported.
        missingId: {
            id = R.id.favChannelRecyclerView;
            RecyclerView favChannelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (favChannelRecyclerView == null) {
                break missingId;
            }

            id = R.id.item_fav;
            // Typed as a plain View; ItemFavoriteBinding.bind then wraps it.
            View itemFav = ViewBindings.findChildViewById(rootView, id);
            if (itemFav == null) {
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            ItemFavoriteBinding binding_itemFav = ItemFavoriteBinding.bind(itemFav);

            // Checked only after item_fav has been bound, so the nested bind runs even when a
            // later id turns out missing.
            id = R.id.layout_fav_list;
            LinearLayout layoutFavList = ViewBindings.findChildViewById(rootView, id);
            if (layoutFavList == null) {
                break missingId;
            }

            id = R.id.tvFavAddOrRemove1;
            TextView tvFavAddOrRemove1 = ViewBindings.findChildViewById(rootView, id);
            if (tvFavAddOrRemove1 == null) {
                break missingId;
            }

            id = R.id.tvFavAddOrRemove2;
            TextView tvFavAddOrRemove2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFavAddOrRemove2 == null) {
                break missingId;
            }

            // The player_controller_favourite root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new PlayerControllerFavouriteBinding((LinearLayout) rootView,
                    favChannelRecyclerView, binding_itemFav, layoutFavList, tvFavAddOrRemove1,
                    tvFavAddOrRemove2);
        }
        // Reached only through a break, with id set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives type-checked access to the views of layout_player_contoller, including five included
 * layouts exposed as their own binding objects rather than as plain views. The inflate methods
 * inflate the layout and pass its root to bind. bind walks thirty-seven child ids in a fixed
 * order, binds each included layout as soon as its view is found, and builds the object only when
 * all of them have succeeded. A missing view either throws here, naming its id, or, inside an
 * included layout, throws from that layout's own bind. The fields are final, so nested views are
 * reached through them, as in fgKeypad.etSearch.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Typed references to the player controller in layout_player_contoller: the channel number and
 * programme block, the row of basic controls, the genre filter, and the panels included in it
 * (favourites, keypad, mini EPG, programme details, channel seek, search). Every field is
 * non-null once bind returns.
 */
public final class LayoutPlayerContollerBinding implements ViewBinding {
    /**
     * The inflated ConstraintLayout root, exposed only through getRoot; every included layout's
     * root is a descendant of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a View but the binding of the included layout. Its getRoot is the view found under
     * R.id.fg_channel_seek, and its own fields reach the views inside.
     */
    @NonNull
    public final PlayerControllerChannelSeekBinding fgChannelSeek;

    @NonNull
    public final PlayerControllerEpgBinding fgEpg;

    @NonNull
    public final PlayerControllerEpgDetailsBinding fgEpgDetail;

    @NonNull
    public final PlayerControllerFavouriteBinding fgFav;

    /**
     * The same binding class that layout_home_keypad uses on its own, so this included keypad
     * exposes etSearch and rvChKeyboard and must contain both.
     */
    @NonNull
    public final LayoutHomeKeypadBinding fgKeypad;

    /**
     * Unlike the other fg fields, this is a plain FrameLayout with no binding of its own, so bind
     * checks nothing inside it.
     */
    @NonNull
    public final FrameLayout fgSearch;

    @NonNull
    public final ImageView imAdv;

    @NonNull
    public final ImageView imDownArrow;

    @NonNull
    public final ImageView imKeypad;

    @NonNull
    public final ImageView imUpArrow;

    @NonNull
    public final ImageView ivHd;

    @NonNull
    public final ImageView ivPrev;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final LinearLayout layoutPrev;

    @NonNull
    public final LinearLayout llBasicControlls;

    @NonNull
    public final LinearLayout llChannelLanguage;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final LinearLayout llKeypad;

    @NonNull
    public final LinearLayout llNumberName;

    /**
     * Typed as plain View, so any view class under R.id.playerControllerBg passes the cast.
     */
    @NonNull
    public final View playerControllerBg;

    /**
     * The view under R.id.rv_filter_genre must be a RecyclerView or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final RecyclerView rvFilterGenre;

    /**
     * The view under R.id.sk_seekbar must be an android.widget.SeekBar or a subclass for the cast
     * in bind to pass.
     */
    @NonNull
    public final SeekBar skSeekbar;

    @NonNull
    public final TextView tvChannels;

    @NonNull
    public final TextView tvChName;

    @NonNull
    public final TextView tvChNameDesc;

    @NonNull
    public final TextView tvChNumber;

    @NonNull
    public final TextView tvChNxtNumber;

    @NonNull
    public final TextView tvFavourites;

    @NonNull
    public final TextView tvGenre;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvKeypad;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvPrev;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvProgramName;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTime;

    /**
     * Private and called only from bind, which passes included bindings that have already bound,
     * so each nested binding is complete as well.
     */
    private LayoutPlayerContollerBinding(@NonNull ConstraintLayout rootView,
            @NonNull PlayerControllerChannelSeekBinding fgChannelSeek,
            @NonNull PlayerControllerEpgBinding fgEpg,
            @NonNull PlayerControllerEpgDetailsBinding fgEpgDetail,
            @NonNull PlayerControllerFavouriteBinding fgFav,
            @NonNull LayoutHomeKeypadBinding fgKeypad, @NonNull FrameLayout fgSearch,
            @NonNull ImageView imAdv, @NonNull ImageView imDownArrow, @NonNull ImageView imKeypad,
            @NonNull ImageView imUpArrow, @NonNull ImageView ivHd, @NonNull ImageView ivPrev,
            @NonNull ImageView ivThumb, @NonNull LinearLayout layoutPrev,
            @NonNull LinearLayout llBasicControlls, @NonNull LinearLayout llChannelLanguage,
            @NonNull LinearLayout llFilter, @NonNull LinearLayout llKeypad,
            @NonNull LinearLayout llNumberName, @NonNull View playerControllerBg,
            @NonNull RecyclerView rvFilterGenre, @NonNull SeekBar skSeekbar,
            @NonNull TextView tvChannels, @NonNull TextView tvChName,
            @NonNull TextView tvChNameDesc, @NonNull TextView tvChNumber,
            @NonNull TextView tvChNxtNumber, @NonNull TextView tvFavourites,
            @NonNull TextView tvGenre, @NonNull TextView tvInfo, @NonNull TextView tvKeypad,
            @NonNull TextView tvMenu, @NonNull TextView tvPrev, @NonNull TextView tvPrice,
            @NonNull TextView tvProgramName, @NonNull TextView tvSearch, @NonNull TextView tvTime) {
        // Stored as given; each included binding keeps its own references to the views inside it.
        this.rootView = rootView;
        this.fgChannelSeek = fgChannelSeek;
        this.fgEpg = fgEpg;
        this.fgEpgDetail = fgEpgDetail;
        this.fgFav = fgFav;
        this.fgKeypad = fgKeypad;
        this.fgSearch = fgSearch;
        this.imAdv = imAdv;
        this.imDownArrow = imDownArrow;
        this.imKeypad = imKeypad;
        this.imUpArrow = imUpArrow;
        this.ivHd = ivHd;
        this.ivPrev = ivPrev;
        this.ivThumb = ivThumb;
        this.layoutPrev = layoutPrev;
        this.llBasicControlls = llBasicControlls;
        this.llChannelLanguage = llChannelLanguage;
        this.llFilter = llFilter;
        this.llKeypad = llKeypad;
        this.llNumberName = llNumberName;
        this.playerControllerBg = playerControllerBg;
        this.rvFilterGenre = rvFilterGenre;
        this.skSeekbar = skSeekbar;
        this.tvChannels = tvChannels;
        this.tvChName = tvChName;
        this.tvChNameDesc = tvChNameDesc;
        this.tvChNumber = tvChNumber;
        this.tvChNxtNumber = tvChNxtNumber;
        this.tvFavourites = tvFavourites;
        this.tvGenre = tvGenre;
        this.tvInfo = tvInfo;
        this.tvKeypad = tvKeypad;
        this.tvMenu = tvMenu;
        this.tvPrev = tvPrev;
        this.tvPrice = tvPrice;
        this.tvProgramName = tvProgramName;
        this.tvSearch = tvSearch;
        this.tvTime = tvTime;
    }

    /**
     * Returns the same ConstraintLayout on every call. The included layouts are reached through
     * each fg binding's own getRoot, not through this one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root's XML layout size is not applied
     * until a caller adds it to a parent.
     */
    @NonNull
    public static LayoutPlayerContollerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, even when nothing is attached, supplies the LayoutParams type for the root's layout
     * attributes.
     */
    @NonNull
    public static LayoutPlayerContollerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root is returned, not the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_player_contoller, parent, false);
        // Attaching happens after inflation, as a separate addView, so the view returned from
        // inflate is always the layout root and never parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a missing view anywhere in this layout or its
        // includes fails at inflation time.
        return bind(root);
    }

    /**
     * Works on any view tree carrying these ids. The nested bind calls run inside this method, so
     * one call checks the whole controller, includes and all.
     */
    @NonNull
    public static LayoutPlayerContollerBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // Any missing child breaks out and is reported by resource name. Lookups run in order, so
        // only the first missing id is named.
        missingId: {
            // The included layouts come first, so a problem in any of them is found before any
            // plain view below is looked up.
            id = R.id.fg_channel_seek;
            // Looked up as a plain View, because the included root's type is checked by the nested
            // bind, not here.
            View fgChannelSeek = ViewBindings.findChildViewById(rootView, id);
            if (fgChannelSeek == null) {
                // Leaves with id still naming fg_channel_seek, so the message reports the include
                // itself as missing.
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            PlayerControllerChannelSeekBinding binding_fgChannelSeek = PlayerControllerChannelSeekBinding.bind(fgChannelSeek);

            // If a nested bind finds one of its own children missing, it throws its own
            // NullPointerException naming that child's id, and this method ends there. For
            // example, a view missing inside fg_epg is reported under its inner id, not as fg_epg.
            id = R.id.fg_epg;
            View fgEpg = ViewBindings.findChildViewById(rootView, id);
            if (fgEpg == null) {
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            PlayerControllerEpgBinding binding_fgEpg = PlayerControllerEpgBinding.bind(fgEpg);

            id = R.id.fg_epg_detail;
            View fgEpgDetail = ViewBindings.findChildViewById(rootView, id);
            if (fgEpgDetail == null) {
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            PlayerControllerEpgDetailsBinding binding_fgEpgDetail = PlayerControllerEpgDetailsBinding.bind(fgEpgDetail);

            id = R.id.fg_fav;
            View fgFav = ViewBindings.findChildViewById(rootView, id);
            if (fgFav == null) {
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            PlayerControllerFavouriteBinding binding_fgFav = PlayerControllerFavouriteBinding.bind(fgFav);

            // Bound with LayoutHomeKeypadBinding.bind, so this include needs et_search and
            // rv_ch_keyboard among its children, and its root must be a LinearLayout, or that bind
            // throws ClassCastException.
            id = R.id.fg_keypad;
            View fgKeypad = ViewBindings.findChildViewById(rootView, id);
            if (fgKeypad == null) {
                break missingId;
            }
            // An included layout: its own binding checks its required children now.
            LayoutHomeKeypadBinding binding_fgKeypad = LayoutHomeKeypadBinding.bind(fgKeypad);

            // From here on, each lookup is a direct view with no nested bind, checked only for
            // presence and type.
            id = R.id.fg_search;
            FrameLayout fgSearch = ViewBindings.findChildViewById(rootView, id);
            if (fgSearch == null) {
                break missingId;
            }

            id = R.id.im_adv;
            ImageView imAdv = ViewBindings.findChildViewById(rootView, id);
            if (imAdv == null) {
                break missingId;
            }

            id = R.id.im_down_arrow;
            ImageView imDownArrow = ViewBindings.findChildViewById(rootView, id);
            if (imDownArrow == null) {
                break missingId;
            }

            id = R.id.im_keypad;
            ImageView imKeypad = ViewBindings.findChildViewById(rootView, id);
            if (imKeypad == null) {
                break missingId;
            }

            id = R.id.im_up_arrow;
            ImageView imUpArrow = ViewBindings.findChildViewById(rootView, id);
            if (imUpArrow == null) {
                break missingId;
            }

            id = R.id.iv_hd;
            ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
            if (ivHd == null) {
                break missingId;
            }

            // The id is ivPrev in camel case, unlike most ids here, so a missing view at this step
            // is reported under that name.
            id = R.id.ivPrev;
            ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            // Another camel-case id; the field and the resource share the name layoutPrev.
            id = R.id.layoutPrev;
            LinearLayout layoutPrev = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrev == null) {
                break missingId;
            }

            id = R.id.ll_basic_controlls;
            LinearLayout llBasicControlls = ViewBindings.findChildViewById(rootView, id);
            if (llBasicControlls == null) {
                break missingId;
            }

            id = R.id.ll_channel_language;
            LinearLayout llChannelLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llChannelLanguage == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

            id = R.id.ll_keypad;
            LinearLayout llKeypad = ViewBindings.findChildViewById(rootView, id);
            if (llKeypad == null) {
                break missingId;
            }

            id = R.id.ll_number_name;
            LinearLayout llNumberName = ViewBindings.findChildViewById(rootView, id);
            if (llNumberName == null) {
                break missingId;
            }

            // Looked up as plain View, matching the field type, so only presence is checked for
            // this id.
            id = R.id.playerControllerBg;
            View playerControllerBg = ViewBindings.findChildViewById(rootView, id);
            if (playerControllerBg == null) {
                break missingId;
            }

            id = R.id.rv_filter_genre;
            RecyclerView rvFilterGenre = ViewBindings.findChildViewById(rootView, id);
            if (rvFilterGenre == null) {
                break missingId;
            }

            id = R.id.sk_seekbar;
            SeekBar skSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (skSeekbar == null) {
                break missingId;
            }

            id = R.id.tv_channels;
            TextView tvChannels = ViewBindings.findChildViewById(rootView, id);
            if (tvChannels == null) {
                break missingId;
            }

            id = R.id.tv_ch_name;
            TextView tvChName = ViewBindings.findChildViewById(rootView, id);
            if (tvChName == null) {
                break missingId;
            }

            id = R.id.tv_ch_name_desc;
            TextView tvChNameDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvChNameDesc == null) {
                break missingId;
            }

            id = R.id.tv_ch_number;
            TextView tvChNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvChNumber == null) {
                break missingId;
            }

            id = R.id.tv_ch_nxt_number;
            TextView tvChNxtNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvChNxtNumber == null) {
                break missingId;
            }

            id = R.id.tv_favourites;
            TextView tvFavourites = ViewBindings.findChildViewById(rootView, id);
            if (tvFavourites == null) {
                break missingId;
            }

            id = R.id.tv_genre;
            TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
            if (tvGenre == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_keypad;
            TextView tvKeypad = ViewBindings.findChildViewById(rootView, id);
            if (tvKeypad == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tv_prev;
            TextView tvPrev = ViewBindings.findChildViewById(rootView, id);
            if (tvPrev == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_program_name;
            TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramName == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all thirty-seven ids resolved and
            // all five includes bound.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The layout_player_contoller root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LayoutPlayerContollerBinding((ConstraintLayout) rootView,
                    binding_fgChannelSeek, binding_fgEpg, binding_fgEpgDetail, binding_fgFav,
                    binding_fgKeypad, fgSearch, imAdv, imDownArrow, imKeypad, imUpArrow, ivHd,
                    ivPrev, ivThumb, layoutPrev, llBasicControlls, llChannelLanguage, llFilter,
                    llKeypad, llNumberName, playerControllerBg, rvFilterGenre, skSeekbar,
                    tvChannels, tvChName, tvChNameDesc, tvChNumber, tvChNxtNumber, tvFavourites,
                    tvGenre, tvInfo, tvKeypad, tvMenu, tvPrev, tvPrice, tvProgramName, tvSearch,
                    tvTime);
        }
        // id still holds the resource id of the step that broke out, e.g. R.id.tv_price if that
        // was the first view missing, and getResourceName turns it into its package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Same exception type and text as the nested bindings use, so one catch for
        // NullPointerException covers a view missing here and one missing inside an included
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

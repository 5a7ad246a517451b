/*
 * Gives type-checked access to the views of layout_home, so callers need not look them up with
 * findViewById at each use. A caller gets an instance from an inflate method, which inflates the
 * layout and hands its root to bind, or from bind on a view tree already inflated. bind looks up
 * all nineteen child ids in a fixed order and builds the object only when every one is found,
 * otherwise it throws. The fields are final, so after bind returns they keep pointing at the same
 * views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import com.project.onnetplayer.R;

/**
 * Typed references to the top part of the home screen in layout_home: logo, profiles, weather,
 * clock, the top menu, the fragment container and the bottom ad. Every field is non-null once
 * bind returns.
 */
public final class LayoutHomeBinding implements ViewBinding {
    /**
     * The inflated layout root itself, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and set once in the constructor from the view bind found
     * under the matching R.id; this one comes from R.id.ad_btm.
     */
    @NonNull
    public final ImageView adBtm;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ImageView imLogo;

    /**
     * The four profile fields are typed as Material's ShapeableImageView, so the layout must
     * declare those views as that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView ivMainProfile;

    @NonNull
    public final ShapeableImageView ivProfile2;

    @NonNull
    public final ShapeableImageView ivProfile3;

    @NonNull
    public final ShapeableImageView ivProfileAdd;

    @NonNull
    public final ImageView ivWeatherIcon;

    @NonNull
    public final LinearLayout llExpandedProfiles;

    @NonNull
    public final LinearLayout llProfile;

    @NonNull
    public final LinearLayout llProfileSelection;

    @NonNull
    public final LinearLayout llWeather;

    /**
     * Typed as Leanback's VerticalGridView, so the view under R.id.rv_top_menu must be one or a
     * subclass.
     */
    @NonNull
    public final VerticalGridView rvTopMenu;

    @NonNull
    public final TextView tvCornerDate;

    @NonNull
    public final TextView tvCornerTime;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWeatherCity;

    @NonNull
    public final TextView tvWeatherCondition;

    @NonNull
    public final TextView tvWeatherTemp;

    /**
     * Private, so the only way to get an instance is through bind, which passes a found view for
     * every argument.
     */
    private LayoutHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adBtm,
            @NonNull FrameLayout flContainer, @NonNull ImageView imLogo,
            @NonNull ShapeableImageView ivMainProfile, @NonNull ShapeableImageView ivProfile2,
            @NonNull ShapeableImageView ivProfile3, @NonNull ShapeableImageView ivProfileAdd,
            @NonNull ImageView ivWeatherIcon, @NonNull LinearLayout llExpandedProfiles,
            @NonNull LinearLayout llProfile, @NonNull LinearLayout llProfileSelection,
            @NonNull LinearLayout llWeather, @NonNull VerticalGridView rvTopMenu,
            @NonNull TextView tvCornerDate, @NonNull TextView tvCornerTime,
            @NonNull TextView tvName, @NonNull TextView tvWeatherCity,
            @NonNull TextView tvWeatherCondition, @NonNull TextView tvWeatherTemp) {
        // Plain assignments with no checks; bind has already made sure no argument is null.
        this.rootView = rootView;
        this.adBtm = adBtm;
        this.flContainer = flContainer;
        this.imLogo = imLogo;
        this.ivMainProfile = ivMainProfile;
        this.ivProfile2 = ivProfile2;
        this.ivProfile3 = ivProfile3;
        this.ivProfileAdd = ivProfileAdd;
        this.ivWeatherIcon = ivWeatherIcon;
        this.llExpandedProfiles = llExpandedProfiles;
        this.llProfile = llProfile;
        this.llProfileSelection = llProfileSelection;
        this.llWeather = llWeather;
        this.rvTopMenu = rvTopMenu;
        this.tvCornerDate = tvCornerDate;
        this.tvCornerTime = tvCornerTime;
        this.tvName = tvName;
        this.tvWeatherCity = tvWeatherCity;
        this.tvWeatherCondition = tvWeatherCondition;
        this.tvWeatherTemp = tvWeatherTemp;
    }

    /**
     * Returns the same ConstraintLayout on every call; it is the view to attach to a window or
     * return from a fragment's onCreateView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_width and layout_height in the XML cannot become
     * layout params until the root is added to some parent.
     */
    @NonNull
    public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * parent, even when nothing is attached, supplies the LayoutParams type for the root's layout
     * attributes.
     */
    @NonNull
    public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root is returned, not the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_home, parent, false);
        if (attachToParent) {
            // The root joins parent as its last child, as addView with no index places it.
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a layout missing a required id fails here at
        // inflation rather than at first use of a field.
        return bind(root);
    }

    /**
     * Works on any view tree carrying these ids, not only one that inflate produced.
     */
    @NonNull
    public static LayoutHomeBinding bind(@NonNull View rootView) {
        // On a missing child, id holds its resource id for the error message.
        int id;
        // Any missing child breaks out and is reported by resource name. Lookups run in order, so
        // only the first missing id is named.
        missingId: {
            // findChildViewById searches the root's descendants for the id and returns null when
            // none has it. Its generic result is cast to the declared type, so a view of another
            // class under this id throws ClassCastException.
            id = R.id.ad_btm;
            ImageView adBtm = ViewBindings.findChildViewById(rootView, id);
            if (adBtm == null) {
                // Leaves the labelled block with id still set to R.id.ad_btm, which the error
                // message then names.
                break missingId;
            }

            // Each step assigns id before its lookup, so after a break id names the step that
            // failed. For example, with ad_btm found and fl_container absent, the message names
            // fl_container.
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.im_logo;
            ImageView imLogo = ViewBindings.findChildViewById(rootView, id);
            if (imLogo == null) {
                break missingId;
            }

            id = R.id.iv_main_profile;
            ShapeableImageView ivMainProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivMainProfile == null) {
                break missingId;
            }

            id = R.id.iv_profile_2;
            ShapeableImageView ivProfile2 = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile2 == null) {
                break missingId;
            }

            id = R.id.iv_profile_3;
            ShapeableImageView ivProfile3 = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile3 == null) {
                break missingId;
            }

            id = R.id.iv_profile_add;
            ShapeableImageView ivProfileAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileAdd == null) {
                break missingId;
            }

            id = R.id.iv_weather_icon;
            ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWeatherIcon == null) {
                break missingId;
            }

            id = R.id.ll_expanded_profiles;
            LinearLayout llExpandedProfiles = ViewBindings.findChildViewById(rootView, id);
            if (llExpandedProfiles == null) {
                break missingId;
            }

            id = R.id.ll_profile;
            LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
            if (llProfile == null) {
                break missingId;
            }

            id = R.id.ll_profile_selection;
            LinearLayout llProfileSelection = ViewBindings.findChildViewById(rootView, id);
            if (llProfileSelection == null) {
                break missingId;
            }

            id = R.id.ll_weather;
            LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
            if (llWeather == null) {
                break missingId;
            }

            id = R.id.rv_top_menu;
            // A null here stops the walk, so none of the five text views after it are looked up.
            VerticalGridView rvTopMenu = ViewBindings.findChildViewById(rootView, id);
            if (rvTopMenu == null) {
                break missingId;
            }

            id = R.id.tv_corner_date;
            TextView tvCornerDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCornerDate == null) {
                break missingId;
            }

            id = R.id.tv_corner_time;
            TextView tvCornerTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCornerTime == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_weather_city;
            TextView tvWeatherCity = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherCity == null) {
                break missingId;
            }

            id = R.id.tv_weather_condition;
            TextView tvWeatherCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherCondition == null) {
                break missingId;
            }

            id = R.id.tv_weather_temp;
            TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherTemp == null) {
                break missingId;
            }

            // The layout_home root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new LayoutHomeBinding((ConstraintLayout) rootView, adBtm, flContainer, imLogo,
                    ivMainProfile, ivProfile2, ivProfile3, ivProfileAdd, ivWeatherIcon,
                    llExpandedProfiles, llProfile, llProfileSelection, llWeather, rvTopMenu,
                    tvCornerDate, tvCornerTime, tvName, tvWeatherCity, tvWeatherCondition,
                    tvWeatherTemp);
        }
        // getResourceName gives the full name in the form package:type/entry, e.g. ending in
        // id/tv_name when tv_name was the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: the method either builds the complete object or
        // throws this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

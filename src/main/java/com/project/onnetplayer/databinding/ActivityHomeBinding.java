/*
 * Gives typed access to the views of the activity_home layout, so callers avoid repeated
 * findViewById calls and casts. Both inflate overloads inflate R.layout.activity_home and pass its
 * root to bind. bind looks up each required child by id, wraps four included sub-layouts in their
 * own binding classes, and passes everything to the private constructor. The first lookup that
 * returns null stops the chain and becomes a NullPointerException naming that id, so an instance
 * is built only after every lookup here has succeeded. Beyond these final references the object
 * keeps no state, and the references stay valid for as long as the inflated view tree is in use.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

/**
 * Implementing ViewBinding means callers can get the layout root through getRoot without knowing
 * its concrete class.
 */
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the same root view for clHomeRoot,
     * so the two refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgLayout;

    @NonNull
    public final TextView btnSessionRecWatch;

    @NonNull
    public final ConstraintLayout clBtmOsdTextView;

    @NonNull
    public final ConstraintLayout clFixedOsdTextView;

    /**
     * Not searched for by id: bind assigns the root view itself here, so this field and getRoot
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout clHomeRoot;

    @NonNull
    public final ConstraintLayout clNoSubscription;

    @NonNull
    public final ConstraintLayout clSessionRecPopup;

    @NonNull
    public final ConstraintLayout clTopOsdTextView;

    /**
     * Holds a nested binding rather than a raw View. The children of the included controller
     * layout are reached through this object's own fields.
     */
    @NonNull
    public final LayoutPlayerContollerBinding controller;

    @NonNull
    public final ConstraintLayout ecmCl;

    @NonNull
    public final GridView ecmGridView;

    @NonNull
    public final RecyclerView ecmRvTop;

    @NonNull
    public final TextView ecmTitleText;

    /**
     * The include with id emm_fingerprint_view is wrapped with PopupWindowBinding, so its children
     * are read through that binding's fields.
     */
    @NonNull
    public final PopupWindowBinding emmFingerprintView;

    @NonNull
    public final PlayerLayoutMenuBinding fgMenu;

    @NonNull
    public final ImageView ivChannelAd;

    @NonNull
    public final ImageView ivLbandAd;

    @NonNull
    public final ImageView ivNoSubscriptionLogo;

    @NonNull
    public final ImageView ivSessionRecBell;

    @NonNull
    public final ImageView ivSessionRecLogo;

    @NonNull
    public final ShapeableImageView ivSessionRecPoster;

    @NonNull
    public final ImageView ivStbPlayer;

    @NonNull
    public final LayoutHomeBinding layoutHomeTop;

    @NonNull
    public final LinearLayout llDeviceid;

    @NonNull
    public final ConstraintLayout llMainLayout;

    @NonNull
    public final LinearLayout llNoSubscription;

    @NonNull
    public final TextView osdClose;

    @NonNull
    public final TextView osdTextViewBtm;

    @NonNull
    public final TextView osdTextViewFixed;

    @NonNull
    public final TextView osdTextViewFixedTitle;

    @NonNull
    public final TextView osdTextViewTop;

    /**
     * Declared as the ExoPlayer UI StyledPlayerView. If a view of another class carries this id,
     * bind fails with a ClassCastException instead of the missing-id exception.
     */
    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final RecyclerView rvTopRightMenu;

    @NonNull
    public final TextView tvCornerTime;

    @NonNull
    public final TextView tvNoSubscriptionContact;

    @NonNull
    public final TextView tvNoSubscriptionText;

    @NonNull
    public final TextView tvNotificationCount;

    @NonNull
    public final TextView tvSessionRecChannelName;

    @NonNull
    public final TextView tvSessionRecMeta;

    @NonNull
    public final TextView tvSessionRecProgramName;

    @NonNull
    public final TextView tvStbPlayer;

    @NonNull
    public final ConstraintLayout viewConnectingOverlay;

    /**
     * Private, so instances come only from bind, after every lookup has passed its null check. The
     * parameter order must match the argument order in bind's final return, because many
     * parameters share a type and a swap would still compile.
     */
    private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLayout,
            @NonNull TextView btnSessionRecWatch, @NonNull ConstraintLayout clBtmOsdTextView,
            @NonNull ConstraintLayout clFixedOsdTextView, @NonNull ConstraintLayout clHomeRoot,
            @NonNull ConstraintLayout clNoSubscription, @NonNull ConstraintLayout clSessionRecPopup,
            @NonNull ConstraintLayout clTopOsdTextView, @NonNull LayoutPlayerContollerBinding controller,
            @NonNull ConstraintLayout ecmCl, @NonNull GridView ecmGridView, @NonNull RecyclerView ecmRvTop,
            @NonNull TextView ecmTitleText, @NonNull PopupWindowBinding emmFingerprintView,
            @NonNull PlayerLayoutMenuBinding fgMenu, @NonNull ImageView ivChannelAd, @NonNull ImageView ivLbandAd,
            @NonNull ImageView ivNoSubscriptionLogo, @NonNull ImageView ivSessionRecBell,
            @NonNull ImageView ivSessionRecLogo, @NonNull ShapeableImageView ivSessionRecPoster,
            @NonNull ImageView ivStbPlayer, @NonNull LayoutHomeBinding layoutHomeTop,
            @NonNull LinearLayout llDeviceid, @NonNull ConstraintLayout llMainLayout,
            @NonNull LinearLayout llNoSubscription, @NonNull TextView osdClose, @NonNull TextView osdTextViewBtm,
            @NonNull TextView osdTextViewFixed, @NonNull TextView osdTextViewFixedTitle,
            @NonNull TextView osdTextViewTop, @NonNull StyledPlayerView playerView,
            @NonNull RecyclerView rvTopRightMenu, @NonNull TextView tvCornerTime,
            @NonNull TextView tvNoSubscriptionContact, @NonNull TextView tvNoSubscriptionText,
            @NonNull TextView tvNotificationCount, @NonNull TextView tvSessionRecChannelName,
            @NonNull TextView tvSessionRecMeta, @NonNull TextView tvSessionRecProgramName,
            @NonNull TextView tvStbPlayer, @NonNull ConstraintLayout viewConnectingOverlay) {
        // Each field is assigned exactly once here, which keeps every public reference final and
        // unchanging for the life of the binding.
        this.rootView = rootView;
        this.bgLayout = bgLayout;
        this.btnSessionRecWatch = btnSessionRecWatch;
        this.clBtmOsdTextView = clBtmOsdTextView;
        this.clFixedOsdTextView = clFixedOsdTextView;
        this.clHomeRoot = clHomeRoot;
        this.clNoSubscription = clNoSubscription;
        this.clSessionRecPopup = clSessionRecPopup;
        this.clTopOsdTextView = clTopOsdTextView;
        this.controller = controller;
        this.ecmCl = ecmCl;
        this.ecmGridView = ecmGridView;
        this.ecmRvTop = ecmRvTop;
        this.ecmTitleText = ecmTitleText;
        this.emmFingerprintView = emmFingerprintView;
        this.fgMenu = fgMenu;
        this.ivChannelAd = ivChannelAd;
        this.ivLbandAd = ivLbandAd;
        this.ivNoSubscriptionLogo = ivNoSubscriptionLogo;
        this.ivSessionRecBell = ivSessionRecBell;
        this.ivSessionRecLogo = ivSessionRecLogo;
        this.ivSessionRecPoster = ivSessionRecPoster;
        this.ivStbPlayer = ivStbPlayer;
        this.layoutHomeTop = layoutHomeTop;
        this.llDeviceid = llDeviceid;
        this.llMainLayout = llMainLayout;
        this.llNoSubscription = llNoSubscription;
        this.osdClose = osdClose;
        this.osdTextViewBtm = osdTextViewBtm;
        this.osdTextViewFixed = osdTextViewFixed;
        this.osdTextViewFixedTitle = osdTextViewFixedTitle;
        this.osdTextViewTop = osdTextViewTop;
        this.playerView = playerView;
        this.rvTopRightMenu = rvTopRightMenu;
        this.tvCornerTime = tvCornerTime;
        this.tvNoSubscriptionContact = tvNoSubscriptionContact;
        this.tvNoSubscriptionText = tvNoSubscriptionText;
        this.tvNotificationCount = tvNotificationCount;
        this.tvSessionRecChannelName = tvSessionRecChannelName;
        this.tvSessionRecMeta = tvSessionRecMeta;
        this.tvSessionRecProgramName = tvSessionRecProgramName;
        this.tvStbPlayer = tvStbPlayer;
        this.viewConnectingOverlay = viewConnectingOverlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root handed to bind, which is the inflated activity_home root or whatever
        // view a caller bound directly.
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater generates no LayoutParams for the root from its XML
        // layout attributes. Those attributes take effect only once the root is added to a parent
        // that supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build the root's
        // LayoutParams from that parent without attaching it. With attachToRoot true, inflate
        // would return the parent instead of the layout root, and bind would then search the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been added, so a missing view throws while the root is
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one is reported below.
        int id;
        // Labeled block: each break missingId jumps past the return at the end of the block to the
        // throw below, with id still holding the id that failed. Lookups run in a fixed order, and
        // the ones after the first failure are never tried.
        missingId: {
        id = R.id.bgLayout;
        // findChildViewById searches rootView's children for the id. Its generic result is cast to
        // the declared local type, so a view of the wrong class fails with a ClassCastException
        // here rather than returning null.
        View bgLayout = ViewBindings.findChildViewById(rootView, id);
        if (bgLayout == null) {
            break missingId;
        }

        id = R.id.btnSessionRecWatch;
        TextView btnSessionRecWatch = ViewBindings.findChildViewById(rootView, id);
        if (btnSessionRecWatch == null) {
            break missingId;
        }

        id = R.id.cl_btm_osdTextView;
        ConstraintLayout clBtmOsdTextView = ViewBindings.findChildViewById(rootView, id);
        if (clBtmOsdTextView == null) {
            break missingId;
        }

        id = R.id.cl_fixedOsdTextView;
        ConstraintLayout clFixedOsdTextView = ViewBindings.findChildViewById(rootView, id);
        if (clFixedOsdTextView == null) {
            break missingId;
        }

        // No lookup or null check is done for this one. A root that is not a ConstraintLayout
        // throws a ClassCastException at this cast, after the four lookups above have already
        // succeeded.
        ConstraintLayout clHomeRoot = (ConstraintLayout) rootView;

        id = R.id.cl_no_subscription;
        ConstraintLayout clNoSubscription = ViewBindings.findChildViewById(rootView, id);
        if (clNoSubscription == null) {
            break missingId;
        }

        id = R.id.clSessionRecPopup;
        ConstraintLayout clSessionRecPopup = ViewBindings.findChildViewById(rootView, id);
        if (clSessionRecPopup == null) {
            break missingId;
        }

        id = R.id.cl_top_osdTextView;
        ConstraintLayout clTopOsdTextView = ViewBindings.findChildViewById(rootView, id);
        if (clTopOsdTextView == null) {
            break missingId;
        }

        id = R.id.controller;
        // The included layout's root is first found as a plain View, so only its presence is
        // checked here. Its own children are checked in the following bind call.
        View controller = ViewBindings.findChildViewById(rootView, id);
        if (controller == null) {
            break missingId;
        }
        // The wrapping has to happen before the constructor call, because the field stores the
        // binding object and not the view.
        LayoutPlayerContollerBinding binding_controller = LayoutPlayerContollerBinding.bind(controller);

        id = R.id.ecm_cl;
        ConstraintLayout ecmCl = ViewBindings.findChildViewById(rootView, id);
        if (ecmCl == null) {
            break missingId;
        }

        id = R.id.ecm_gridView;
        GridView ecmGridView = ViewBindings.findChildViewById(rootView, id);
        if (ecmGridView == null) {
            break missingId;
        }

        id = R.id.ecm_rv_top;
        RecyclerView ecmRvTop = ViewBindings.findChildViewById(rootView, id);
        if (ecmRvTop == null) {
            break missingId;
        }

        id = R.id.ecm_titleText;
        TextView ecmTitleText = ViewBindings.findChildViewById(rootView, id);
        if (ecmTitleText == null) {
            break missingId;
        }

        id = R.id.emm_fingerprint_view;
        View emmFingerprintView = ViewBindings.findChildViewById(rootView, id);
        if (emmFingerprintView == null) {
            break missingId;
        }
        // Same two-step pattern as controller: presence is checked first, then the view is wrapped
        // so that its children have typed fields.
        PopupWindowBinding binding_emmFingerprintView = PopupWindowBinding.bind(emmFingerprintView);

        id = R.id.fg_menu;
        View fgMenu = ViewBindings.findChildViewById(rootView, id);
        if (fgMenu == null) {
            break missingId;
        }
        // The fg_menu include is wrapped with PlayerLayoutMenuBinding in the same way, and its
        // result goes to the fgMenu field.
        PlayerLayoutMenuBinding binding_fgMenu = PlayerLayoutMenuBinding.bind(fgMenu);

        id = R.id.ivChannelAd;
        ImageView ivChannelAd = ViewBindings.findChildViewById(rootView, id);
        if (ivChannelAd == null) {
            break missingId;
        }

        id = R.id.ivLbandAd;
        ImageView ivLbandAd = ViewBindings.findChildViewById(rootView, id);
        if (ivLbandAd == null) {
            break missingId;
        }

        id = R.id.iv_no_subscription_logo;
        ImageView ivNoSubscriptionLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivNoSubscriptionLogo == null) {
            break missingId;
        }

        id = R.id.ivSessionRecBell;
        ImageView ivSessionRecBell = ViewBindings.findChildViewById(rootView, id);
        if (ivSessionRecBell == null) {
            break missingId;
        }

        id = R.id.ivSessionRecLogo;
        ImageView ivSessionRecLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivSessionRecLogo == null) {
            break missingId;
        }

        id = R.id.ivSessionRecPoster;
        ShapeableImageView ivSessionRecPoster = ViewBindings.findChildViewById(rootView, id);
        if (ivSessionRecPoster == null) {
            break missingId;
        }

        id = R.id.iv_stb_player;
        ImageView ivStbPlayer = ViewBindings.findChildViewById(rootView, id);
        if (ivStbPlayer == null) {
            break missingId;
        }

        id = R.id.layout_home_top;
        View layoutHomeTop = ViewBindings.findChildViewById(rootView, id);
        if (layoutHomeTop == null) {
            break missingId;
        }
        // The last included layout. After this point every remaining lookup is a plain view with a
        // direct null check.
        LayoutHomeBinding binding_layoutHomeTop = LayoutHomeBinding.bind(layoutHomeTop);

        id = R.id.ll_deviceid;
        LinearLayout llDeviceid = ViewBindings.findChildViewById(rootView, id);
        if (llDeviceid == null) {
            break missingId;
        }

        id = R.id.ll_main_layout;
        ConstraintLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
        if (llMainLayout == null) {
            break missingId;
        }

        id = R.id.ll_no_subscription;
        LinearLayout llNoSubscription = ViewBindings.findChildViewById(rootView, id);
        if (llNoSubscription == null) {
            break missingId;
        }

        id = R.id.osdClose;
        TextView osdClose = ViewBindings.findChildViewById(rootView, id);
        if (osdClose == null) {
            break missingId;
        }

        id = R.id.osdTextViewBtm;
        TextView osdTextViewBtm = ViewBindings.findChildViewById(rootView, id);
        if (osdTextViewBtm == null) {
            break missingId;
        }

        id = R.id.osdTextViewFixed;
        TextView osdTextViewFixed = ViewBindings.findChildViewById(rootView, id);
        if (osdTextViewFixed == null) {
            break missingId;
        }

        id = R.id.osdTextViewFixedTitle;
        TextView osdTextViewFixedTitle = ViewBindings.findChildViewById(rootView, id);
        if (osdTextViewFixedTitle == null) {
            break missingId;
        }

        id = R.id.osdTextViewTop;
        TextView osdTextViewTop = ViewBindings.findChildViewById(rootView, id);
        if (osdTextViewTop == null) {
            break missingId;
        }

        // The player view comes late in the order, so a layout that is missing both it and an
        // earlier id, such as bgLayout, reports only the earlier one.
        id = R.id.player_view;
        StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            break missingId;
        }

        id = R.id.rv_top_right_menu;
        RecyclerView rvTopRightMenu = ViewBindings.findChildViewById(rootView, id);
        if (rvTopRightMenu == null) {
            break missingId;
        }

        id = R.id.tv_corner_time;
        TextView tvCornerTime = ViewBindings.findChildViewById(rootView, id);
        if (tvCornerTime == null) {
            break missingId;
        }

        id = R.id.tv_no_subscription_contact;
        TextView tvNoSubscriptionContact = ViewBindings.findChildViewById(rootView, id);
        if (tvNoSubscriptionContact == null) {
            break missingId;
        }

        id = R.id.tv_no_subscription_text;
        TextView tvNoSubscriptionText = ViewBindings.findChildViewById(rootView, id);
        if (tvNoSubscriptionText == null) {
            break missingId;
        }

        id = R.id.tvNotificationCount;
        TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
        if (tvNotificationCount == null) {
            break missingId;
        }

        id = R.id.tvSessionRecChannelName;
        TextView tvSessionRecChannelName = ViewBindings.findChildViewById(rootView, id);
        if (tvSessionRecChannelName == null) {
            break missingId;
        }

        id = R.id.tvSessionRecMeta;
        TextView tvSessionRecMeta = ViewBindings.findChildViewById(rootView, id);
        if (tvSessionRecMeta == null) {
            break missingId;
        }

        id = R.id.tvSessionRecProgramName;
        TextView tvSessionRecProgramName = ViewBindings.findChildViewById(rootView, id);
        if (tvSessionRecProgramName == null) {
            break missingId;
        }

        id = R.id.tv_stb_player;
        TextView tvStbPlayer = ViewBindings.findChildViewById(rootView, id);
        if (tvStbPlayer == null) {
            break missingId;
        }

        id = R.id.viewConnectingOverlay;
        // The final lookup. Falling through its check means every required id was found and none
        // of the breaks fired.
        ConstraintLayout viewConnectingOverlay = ViewBindings.findChildViewById(rootView, id);
        if (viewConnectingOverlay == null) {
            break missingId;
        }

        // Reached only when no break fired. rootView is cast again here for the root field,
        // matching the earlier cast used for clHomeRoot.
        return new ActivityHomeBinding((ConstraintLayout) rootView, bgLayout, btnSessionRecWatch, clBtmOsdTextView,
                clFixedOsdTextView, clHomeRoot, clNoSubscription, clSessionRecPopup, clTopOsdTextView,
                binding_controller, ecmCl, ecmGridView, ecmRvTop, ecmTitleText, binding_emmFingerprintView,
                binding_fgMenu, ivChannelAd, ivLbandAd, ivNoSubscriptionLogo, ivSessionRecBell, ivSessionRecLogo,
                ivSessionRecPoster, ivStbPlayer, binding_layoutHomeTop, llDeviceid, llMainLayout, llNoSubscription,
                osdClose, osdTextViewBtm, osdTextViewFixed, osdTextViewFixedTitle, osdTextViewTop, playerView,
                rvTopRightMenu, tvCornerTime, tvNoSubscriptionContact, tvNoSubscriptionText, tvNotificationCount,
                tvSessionRecChannelName, tvSessionRecMeta, tvSessionRecProgramName, tvStbPlayer, viewConnectingOverlay);
        }
        // id still holds the constant assigned just before the failed lookup. For example, if
        // every view before ecm_titleText is present but that one is absent, id equals
        // R.id.ecm_titleText, and getResourceName returns a string of the form
        // package:id/ecm_titleText. This local String may share the label's name because Java
        // keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it also escapes both inflate overloads unless a caller catches it. The
        // message is the fixed prefix followed by the full resource name built on the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

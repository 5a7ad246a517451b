/*
 * Wraps a view tree inflated from the item_circle layout. It exposes a FrameLayout root and
 * fourteen views: layouts, a CardView, image views and text views. The inflate overloads inflate
 * the layout and pass the root to bind. bind resolves each child in a fixed order and throws on
 * the first one that is absent, so every field of a finished instance is non-null. itemRoot is the
 * root itself rather than a child. All fields are final; the class only holds references and sets
 * no view state.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemCircleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomStrip;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final LinearLayout expandedInfo;

  @NonNull
  public final FrameLayout focusBorder;

  @NonNull
  public final ImageView imLock;

  /**
   * Not a child view; bind assigns the root here, so itemRoot and rootView are the same object.
   */
  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final ShapeableImageView ivChannelLogoMini;

  @NonNull
  public final ShapeableImageView ivProgramPoster;

  @NonNull
  public final ShapeableImageView ivRecentApps;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelNameExpanded;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvLiveBadge;

  @NonNull
  public final TextView tvProgramName;

  /**
   * Private and called only from bind, once all fifteen views have been checked. Several
   * parameters share a type, so the argument order in bind must match this parameter list: a swap
   * would still compile but would bind the wrong view.
   */
  private ItemCircleBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bottomStrip,
      @NonNull CardView cardMain, @NonNull LinearLayout expandedInfo,
      @NonNull FrameLayout focusBorder, @NonNull ImageView imLock, @NonNull FrameLayout itemRoot,
      @NonNull ShapeableImageView ivChannelLogoMini,
      @NonNull ShapeableImageView ivProgramPoster, @NonNull ShapeableImageView ivRecentApps,
      @NonNull TextView tvChannelName, @NonNull TextView tvChannelNameExpanded,
      @NonNull TextView tvChannelNumber, @NonNull TextView tvLiveBadge,
      @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.bottomStrip = bottomStrip;
    this.cardMain = cardMain;
    this.expandedInfo = expandedInfo;
    this.focusBorder = focusBorder;
    this.imLock = imLock;
    this.itemRoot = itemRoot;
    this.ivChannelLogoMini = ivChannelLogoMini;
    this.ivProgramPoster = ivProgramPoster;
    this.ivRecentApps = ivRecentApps;
    this.tvChannelName = tvChannelName;
    this.tvChannelNameExpanded = tvChannelNameExpanded;
    this.tvChannelNumber = tvChannelNumber;
    this.tvLiveBadge = tvLiveBadge;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the item's FrameLayout root rather than the
    // parent, so bind gets the view it casts; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_circle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run bottom_strip, card_main, expanded_info, focus_border, im_lock, then the
      // iv_ views and the tv_ views. If several views are absent, only the first in this order is
      // named.
      id = R.id.bottom_strip;
      RelativeLayout bottomStrip = ViewBindings.findChildViewById(rootView, id);
      if (bottomStrip == null) {
        break missingId;
      }

      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.expanded_info;
      LinearLayout expandedInfo = ViewBindings.findChildViewById(rootView, id);
      if (expandedInfo == null) {
        break missingId;
      }

      id = R.id.focus_border;
      FrameLayout focusBorder = ViewBindings.findChildViewById(rootView, id);
      if (focusBorder == null) {
        break missingId;
      }

      id = R.id.im_lock;
      ImageView imLock = ViewBindings.findChildViewById(rootView, id);
      if (imLock == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById searches
      // descendants only. It needs no null check, but it throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout itemRoot = (FrameLayout) rootView;

      id = R.id.iv_channel_logo_mini;
      ShapeableImageView ivChannelLogoMini = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLogoMini == null) {
        break missingId;
      }

      id = R.id.iv_program_poster;
      ShapeableImageView ivProgramPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramPoster == null) {
        break missingId;
      }

      id = R.id.iv_recent_apps;
      ShapeableImageView ivRecentApps = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentApps == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_name_expanded;
      TextView tvChannelNameExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNameExpanded == null) {
        break missingId;
      }

      id = R.id.tv_channel_number;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tv_live_badge;
      TextView tvLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBadge == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // The root is passed both as rootView and as itemRoot. The same cast as for itemRoot
      // applies, so this step cannot fail once that one has passed.
      return new ItemCircleBinding((FrameLayout) rootView, bottomStrip, cardMain, expandedInfo,
          focusBorder, imLock, itemRoot, ivChannelLogoMini, ivProgramPoster, ivRecentApps,
          tvChannelName, tvChannelNameExpanded, tvChannelNumber, tvLiveBadge, tvProgramName);
    }
    // Example: with every view present except tv_live_badge, the block is left with id equal to
    // R.id.tv_live_badge. The message is then the fixed prefix followed by a name that ends in
    // id/tv_live_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

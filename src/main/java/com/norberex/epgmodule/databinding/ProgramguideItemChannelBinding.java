/*
 * Gives typed access to the views of one channel item, whose root is a FrameLayout. inflate builds
 * the item from its layout and hands it to bind. bind resolves six required children by ID in
 * order and builds the holder, or throws naming the first ID not found; the container field reuses
 * the root itself rather than a lookup.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.epgmodule.R;

public final class ProgramguideItemChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final LinearLayout layoutFav;

  /**
   * Not looked up: bind passes the root view here, so this is the same FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout programguideChannelContainer;

  @NonNull
  public final ImageView programguideChannelLogo;

  @NonNull
  public final TextView programguideChannelName;

  private ProgramguideItemChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull CardView cardView2, @NonNull ImageView ivFav,
      @NonNull LinearLayout layoutFav, @NonNull FrameLayout programguideChannelContainer,
      @NonNull ImageView programguideChannelLogo, @NonNull TextView programguideChannelName) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardView2 = cardView2;
    this.ivFav = ivFav;
    this.layoutFav = layoutFav;
    this.programguideChannelContainer = programguideChannelContainer;
    this.programguideChannelLogo = programguideChannelLogo;
    this.programguideChannelName = programguideChannelName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.programguide_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemChannelBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that is not found.
    int id;
    // id always holds the last ID tried, so a break leaves it pointing at the missing view; for
    // example, a missing R.id.ivFav stops the sequence before layout_fav is looked up.
    missingId: {
      id = R.id.bg;
      // The child lookup skips the root and returns null for a root that is not a ViewGroup, so
      // such a root fails on this first check.
      ConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ivFav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.layout_fav;
      LinearLayout layoutFav = ViewBindings.findChildViewById(rootView, id);
      if (layoutFav == null) {
        break missingId;
      }

      // Cast from the root because the lookup never returns the root; a root of any other type
      // throws ClassCastException here, after the first four lookups.
      FrameLayout programguideChannelContainer = (FrameLayout) rootView;

      id = R.id.programguide_channel_logo;
      ImageView programguideChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelLogo == null) {
        break missingId;
      }

      id = R.id.programguide_channel_name;
      TextView programguideChannelName = ViewBindings.findChildViewById(rootView, id);
      if (programguideChannelName == null) {
        break missingId;
      }

      return new ProgramguideItemChannelBinding((FrameLayout) rootView, bg, cardView2, ivFav,
          layoutFav, programguideChannelContainer, programguideChannelLogo, programguideChannelName);
    }
    // The numeric ID is turned into its resource name so the message shows which view the item
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

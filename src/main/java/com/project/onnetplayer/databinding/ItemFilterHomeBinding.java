/*
 * Wraps a view tree inflated from the item_filter_home layout and gives typed access to its
 * CardView root, an ImageView, a LinearLayout and a TextView. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks the three children in order and builds the holder
 * only if all are found, so its public fields are never null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemFilterHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only through bind, after every lookup has passed.
   */
  private ItemFilterHomeBinding(@NonNull CardView rootView, @NonNull ImageView imImage,
      @NonNull LinearLayout llMainLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.llMainLayout = llMainLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CardView item root rather than the parent, so bind receives
    // the view it casts.
    View root = inflater.inflate(R.layout.item_filter_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run im_image, ll_main_layout, tv_name; if several are absent, only the first
      // in that order is named.
      id = R.id.im_image;
      ImageView imImage = ViewBindings.findChildViewById(rootView, id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CardView.
      return new ItemFilterHomeBinding((CardView) rootView, imImage, llMainLayout, tvName);
    }
    // Example: with im_image present but ll_main_layout absent, the block is left at the second
    // lookup, so tv_name is never checked and the message names ll_main_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

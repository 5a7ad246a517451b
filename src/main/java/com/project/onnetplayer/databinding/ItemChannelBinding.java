/*
 * Wraps a view tree inflated from the item_channel layout and gives typed access to its
 * ConstraintLayout root, a TextView, a ShapeableImageView and an ImageView. The inflate overloads
 * build the tree and pass its root to bind. bind looks up the three children and calls the private
 * constructor only after all of them are found. As a result, every public field is non-null once
 * an instance exists.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chNo;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView ivLock;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private ItemChannelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chNo,
      @NonNull ShapeableImageView image, @NonNull ImageView ivLock) {
    this.rootView = rootView;
    this.chNo = chNo;
    this.image = image;
    this.ivLock = ivLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root itself, so bind always gets the view
    // that matches this layout, not the parent.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; inflate did not attach the view,
      // so this call is the only place it gets attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in the order ch_no, image, ivLock, so when several of these views are
      // absent, only the first one in that order is reported.
      id = R.id.ch_no;
      TextView chNo = ViewBindings.findChildViewById(rootView, id);
      if (chNo == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      return new ItemChannelBinding((ConstraintLayout) rootView, chNo, image, ivLock);
    }
    // Example: if the layout has ch_no and image but no ivLock, id still holds R.id.ivLock when
    // the block is left, so the message ends with the entry name ivLock after the package and type
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

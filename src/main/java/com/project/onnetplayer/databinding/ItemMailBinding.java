/*
 * Binds the item_mail layout: a ConstraintLayout root, also exposed as root, holding an ImageView
 * and two TextViews. inflate builds the tree and hands it to bind. bind checks ivReadStatus, takes
 * the root, then checks tvDateText and tvTitle, throwing at the first missing child.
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

import com.project.onnetplayer.R;

public final class ItemMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReadStatus;

  /**
   * A public handle on the same ConstraintLayout that getRoot returns. bind fills both from one
   * cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDateText;

  @NonNull
  public final TextView tvTitle;

  private ItemMailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReadStatus,
      @NonNull ConstraintLayout root, @NonNull TextView tvDateText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivReadStatus = ivReadStatus;
    this.root = root;
    this.tvDateText = tvDateText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, only when asked, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The checks run ivReadStatus, tvDateText, tvTitle. If only tvTitle is absent, the first two
    // pass and the message names tvTitle.
    missingId: {
      id = R.id.ivReadStatus;
      ImageView ivReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivReadStatus == null) {
        break missingId;
      }

      // No lookup is made, because the root itself is used. The cast happens after ivReadStatus is
      // found, so ClassCastException can only arise once that check has passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvDateText;
      TextView tvDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvDateText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again, so the private rootView and the public root point to the same
      // object.
      return new ItemMailBinding((ConstraintLayout) rootView, ivReadStatus, root, tvDateText,
          tvTitle);
    }
    // The failed id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

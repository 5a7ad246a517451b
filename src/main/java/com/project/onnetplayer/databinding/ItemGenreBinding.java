/*
 * Binds the item_genre layout: a ConstraintLayout root with an ImageView and a TextView. The two
 * inflate overloads differ only in parent handling and both pass through bind. bind checks
 * ivNavImage first, then tvNavTitle, and builds the binding only when both are found.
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

public final class ItemGenreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavImage;

  @NonNull
  public final TextView tvNavTitle;

  private ItemGenreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavImage,
      @NonNull TextView tvNavTitle) {
    this.rootView = rootView;
    this.ivNavImage = ivNavImage;
    this.tvNavTitle = tvNavTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so any layout params declared on the layout's root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The view is attached afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // If both children are missing, the message names ivNavImage because it is checked first and
    // the break leaves id at that value.
    missingId: {
      id = R.id.ivNavImage;
      ImageView ivNavImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavImage == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemGenreBinding((ConstraintLayout) rootView, ivNavImage, tvNavTitle);
    }
    // Runs only after a break. The resource name of the failed id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree inflated from the item_favorite layout. It exposes a ConstraintLayout root, a
 * TextView, a ShapeableImageView and a ProgressBar. The root is exposed again as viewMain, which
 * is the same object as getRoot. The inflate overloads inflate the layout and hand the root to
 * bind, which checks the three children before calling the private constructor, so no public field
 * is null.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chNo;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView; bind sets it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout viewMain;

  /**
   * Private; bind calls it only after all three lookups succeed, passing the root twice.
   */
  private ItemFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chNo,
      @NonNull ShapeableImageView image, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout viewMain) {
    this.rootView = rootView;
    this.chNo = chNo;
    this.image = image;
    this.progressBar = progressBar;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the item's own root, which is the view bind needs;
    // the parent gives layout params only.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run ch_no, image, progressBar; the first absent one ends the block and is the
      // only one reported.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself is cast, because findChildViewById searches
      // only descendants. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewMain = (ConstraintLayout) rootView;

      return new ItemFavoriteBinding((ConstraintLayout) rootView, chNo, image, progressBar,
          viewMain);
    }
    // Example: if ch_no and image exist but progressBar does not, id is R.id.progressBar here and
    // the message ends with progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_search_square layout by finding its lock image, shaped image and lcnNo text child
 * by id and keeping them as final fields beside the LinearLayout root. Both inflate overloads end
 * in bind, so an instance exists only when all three children were found; otherwise construction
 * stops with an exception that names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.project.onnetplayer.R;

public final class ItemSearchSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imLock;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView lcnNo;

  private ItemSearchSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imLock,
      @NonNull ShapeableImageView image, @NonNull TextView lcnNo) {
    this.rootView = rootView;
    this.imLock = imLock;
    this.image = image;
    this.lcnNo = lcnNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and addView then attaches the view
    // by hand, so the inflated root, not the parent, reaches bind; passing true to the inflater
    // would return the parent instead. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing child in
    // the order im_lock, image, lcnNo. For example, if image is absent, lcnNo is never searched
    // and the message names image.
    missingId: {
      id = R.id.im_lock;
      ImageView imLock = ViewBindings.findChildViewById(rootView, id);
      if (imLock == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lcnNo;
      TextView lcnNo = ViewBindings.findChildViewById(rootView, id);
      if (lcnNo == null) {
        break missingId;
      }

      return new ItemSearchSquareBinding((LinearLayout) rootView, imLock, image, lcnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

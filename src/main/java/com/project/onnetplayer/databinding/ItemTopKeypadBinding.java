/*
 * Binds the item_top_keypad layout by finding its ch_no text, lock image and shaped image under a
 * LinearLayout root and keeping them as final fields. Every inflate path ends in bind, so a
 * binding exists only when all three children were found, and the first one missing is named in
 * the thrown exception.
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

public final class ItemTopKeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chNo;

  @NonNull
  public final ImageView imLock;

  @NonNull
  public final ShapeableImageView image;

  private ItemTopKeypadBinding(@NonNull LinearLayout rootView, @NonNull TextView chNo,
      @NonNull ImageView imLock, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.chNo = chNo;
    this.imLock = imLock;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView attaches afterwards so bind gets the item view,
    // and attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_top_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopKeypadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order ch_no, im_lock, image, and each one sets id first. For example,
    // with ch_no present and im_lock absent, the break leaves id as R.id.im_lock, image is never
    // searched, and the message names im_lock.
    missingId: {
      id = R.id.ch_no;
      TextView chNo = ViewBindings.findChildViewById(rootView, id);
      if (chNo == null) {
        break missingId;
      }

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

      return new ItemTopKeypadBinding((LinearLayout) rootView, chNo, imLock, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_login_keyboard layout: a LinearLayout root that doubles as llLoginKeypadItem,
 * containing an ImageView and a TextView. inflate produces the tree and calls bind. bind looks up
 * iv_login_keypad_item, casts the root, then looks up tv_login_keypad_item, throwing
 * NullPointerException with the missing id's name if either lookup fails.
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

import com.project.onnetplayer.R;

public final class ItemLoginKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoginKeypadItem;

  /**
   * This is the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout llLoginKeypadItem;

  @NonNull
  public final TextView tvLoginKeypadItem;

  private ItemLoginKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLoginKeypadItem, @NonNull LinearLayout llLoginKeypadItem,
      @NonNull TextView tvLoginKeypadItem) {
    this.rootView = rootView;
    this.ivLoginKeypadItem = ivLoginKeypadItem;
    this.llLoginKeypadItem = llLoginKeypadItem;
    this.tvLoginKeypadItem = tvLoginKeypadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that has no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_login_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id is set before each lookup so that a break carries the id that failed to the code after
    // the block.
    missingId: {
      id = R.id.iv_login_keypad_item;
      ImageView ivLoginKeypadItem = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginKeypadItem == null) {
        break missingId;
      }

      // This is a cast of the root, not a search. It cannot be null, but a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout llLoginKeypadItem = (LinearLayout) rootView;

      id = R.id.tv_login_keypad_item;
      TextView tvLoginKeypadItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginKeypadItem == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as llLoginKeypadItem.
      return new ItemLoginKeyboardBinding((LinearLayout) rootView, ivLoginKeypadItem,
          llLoginKeypadItem, tvLoginKeypadItem);
    }
    // This is reached only after a break, with id set to iv_login_keypad_item or
    // tv_login_keypad_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

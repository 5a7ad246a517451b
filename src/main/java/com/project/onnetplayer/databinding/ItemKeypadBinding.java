/*
 * Binds the item_keypad layout: a LinearLayout root that is also exposed as llSerachKeypadItem,
 * holding an ImageView and a TextView. inflate creates the view and calls bind. bind checks
 * iv_image, casts the root, then checks tv_keypad_item, building the binding only when both
 * lookups succeed.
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

public final class ItemKeypadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * This refers to the root view itself, cast in bind without any id search.
   */
  @NonNull
  public final LinearLayout llSerachKeypadItem;

  @NonNull
  public final TextView tvKeypadItem;

  private ItemKeypadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llSerachKeypadItem, @NonNull TextView tvKeypadItem) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llSerachKeypadItem = llSerachKeypadItem;
    this.tvKeypadItem = tvKeypadItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind always receives the inflated root. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_keypad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.iv_image;
      // Checked before the root cast. A root that is not a LinearLayout and also lacks iv_image
      // therefore fails with the missing-view message, not ClassCastException.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // No null check is needed here, since this is rootView itself and not a search result.
      LinearLayout llSerachKeypadItem = (LinearLayout) rootView;

      id = R.id.tv_keypad_item;
      TextView tvKeypadItem = ViewBindings.findChildViewById(rootView, id);
      if (tvKeypadItem == null) {
        break missingId;
      }

      // rootView and llSerachKeypadItem are passed as the same object under two parameter names.
      return new ItemKeypadBinding((LinearLayout) rootView, ivImage, llSerachKeypadItem,
          tvKeypadItem);
    }
    // After a break, id holds whichever of iv_image or tv_keypad_item was not found, and its name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

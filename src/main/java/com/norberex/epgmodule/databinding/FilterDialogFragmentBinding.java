/*
 * Gives typed access to the filter_dialog_fragment layout: its ConstraintLayout root plus a
 * LinearLayout, an ImageView, a RecyclerView and a TextView found by id. The inflate methods build
 * the view tree and hand it to bind, and callers may also call bind on a tree they inflated
 * themselves. bind returns a ready object only when all four children exist.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.epgmodule.R;

public final class FilterDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final RecyclerView rvFilterBroadcasters;

  @NonNull
  public final TextView selectText;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FilterDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imImage,
      @NonNull RecyclerView rvFilterBroadcasters, @NonNull TextView selectText) {
    this.rootView = rootView;
    this.container = container;
    this.imImage = imImage;
    this.rvFilterBroadcasters = rvFilterBroadcasters;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here and attaching is left to addView below, so
    // attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.filter_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.im_image;
      ImageView imImage = ViewBindings.findChildViewById(rootView, id);
      if (imImage == null) {
        break missingId;
      }

      // The RecyclerView id here is rvFilterBroadcasters, unlike rvFilter in the genre and
      // language dialogs; the other three ids match those dialogs.
      id = R.id.rvFilterBroadcasters;
      RecyclerView rvFilterBroadcasters = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterBroadcasters == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      return new FilterDialogFragmentBinding((ConstraintLayout) rootView, container, imImage,
          rvFilterBroadcasters, selectText);
    }
    // The message names the first absent id in check order by its package:type/entry resource
    // name, e.g. im_image when both im_image and select_text are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

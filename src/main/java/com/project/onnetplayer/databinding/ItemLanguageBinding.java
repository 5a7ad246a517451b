/*
 * Binds the item_language layout: a ConstraintLayout root with two TextViews, ivNavImage and
 * tvNavTitle. Both inflate overloads go through bind. bind finds the children in order and throws
 * on the first missing one, so every field of a returned binding is non-null.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView. The view under id ivNavImage must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivNavImage;

  @NonNull
  public final TextView tvNavTitle;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivNavImage,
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
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's own params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off here and done below only on request.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The order is ivNavImage, then tvNavTitle. With both absent, the message names ivNavImage.
    missingId: {
      id = R.id.ivNavImage;
      TextView ivNavImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavImage == null) {
        break missingId;
      }

      id = R.id.tvNavTitle;
      TextView tvNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNavTitle == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout, otherwise ClassCastException is thrown.
      return new ItemLanguageBinding((ConstraintLayout) rootView, ivNavImage, tvNavTitle);
    }
    // The id left by the break is turned into its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

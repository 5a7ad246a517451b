/*
 * Wraps a view tree inflated from the item_filter_language layout. It exposes a RelativeLayout
 * root, a LinearLayout and two TextViews, one of them tvImage. The inflate overloads inflate the
 * layout and pass the root to bind. bind finds the three children in turn and calls the private
 * constructor only when all of them exist, so a built instance has no null field.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemFilterLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMainLayout;

  /**
   * Declared and looked up as a TextView; the view with id tv_image must therefore be a TextView,
   * or the assignment from findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind calls it only once all three children have been found.
   */
  private ItemFilterLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMainLayout, @NonNull TextView tvImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llMainLayout = llMainLayout;
    this.tvImage = tvImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself for bind, while the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_filter_language, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLanguageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run ll_main_layout, tv_image, tv_name; the first absent one is the only one
      // reported.
      id = R.id.ll_main_layout;
      LinearLayout llMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemFilterLanguageBinding((RelativeLayout) rootView, llMainLayout, tvImage, tvName);
    }
    // Example: if tv_image is missing, id holds R.id.tv_image when the block is left, and the
    // message ends with tv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

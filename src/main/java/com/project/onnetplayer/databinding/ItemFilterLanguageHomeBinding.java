/*
 * Binds the item_filter_language_home layout to typed fields: a CardView root holding one
 * LinearLayout and two TextViews. Both inflate overloads end in bind, and bind can also take a
 * view that is already inflated. bind looks up each required child by id in a fixed order and
 * throws at the first one that is missing, so every field of a returned binding is non-null.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemFilterLanguageHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as a CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvName;

  private ItemFilterLanguageHomeBinding(@NonNull CardView rootView,
      @NonNull LinearLayout llMainLayout, @NonNull TextView tvImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llMainLayout = llMainLayout;
    this.tvImage = tvImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterLanguageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterLanguageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // turned off. The view is added by hand below only when attachToParent is set. If
    // attachToParent is true but parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_filter_language_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterLanguageHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // A labeled block: each break jumps to the throw after the block, with id still holding the id
    // that failed. Passing every check reaches the return instead.
    missingId: {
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

      // The cast throws ClassCastException if the view passed to bind is not a CardView.
      return new ItemFilterLanguageHomeBinding((CardView) rootView, llMainLayout, tvImage, tvName);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing tv_image
    // child gives a name that ends in id/tv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

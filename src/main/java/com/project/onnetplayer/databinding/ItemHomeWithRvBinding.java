/*
 * Binds the item_home_with_rv layout: a RelativeLayout root holding an ImageView, two
 * LinearLayouts, a CustomRecyclerViewRightStop and a TextView. Inflation goes through inflate into
 * bind. bind resolves the five children in a fixed order, stopping at the first one that is
 * absent, and the missing id is reported by resource name in a NullPointerException.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;
import com.project.onnetplayer.ui.home.CustomRecyclerViewRightStop;

public final class ItemHomeWithRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout itemLeftMenu;

  @NonNull
  public final LinearLayout llHome;

  /**
   * Typed as CustomRecyclerViewRightStop. If the view at rv_recent_channels is of another class,
   * the assignment in bind throws ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final CustomRecyclerViewRightStop rvRecentChannels;

  @NonNull
  public final TextView tvHomeName;

  private ItemHomeWithRvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout itemLeftMenu, @NonNull LinearLayout llHome,
      @NonNull CustomRecyclerViewRightStop rvRecentChannels, @NonNull TextView tvHomeName) {
    this.rootView = rootView;
    this.image = image;
    this.itemLeftMenu = itemLeftMenu;
    this.llHome = llHome;
    this.rvRecentChannels = rvRecentChannels;
    this.tvHomeName = tvHomeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWithRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that has no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWithRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off in the inflater and done by hand below, so the binding can be built
    // the same way in both cases. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_with_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWithRvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookups run in this order: image, item_left_menu, ll_home, rv_recent_channels,
    // tvHomeName. If ll_home and tvHomeName are both absent, the error names ll_home, since it is
    // reached first.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_left_menu;
      LinearLayout itemLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftMenu == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.rv_recent_channels;
      CustomRecyclerViewRightStop rvRecentChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentChannels == null) {
        break missingId;
      }

      id = R.id.tvHomeName;
      TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeName == null) {
        break missingId;
      }

      // Every local here has passed its null check. The root cast needs a RelativeLayout, or
      // ClassCastException is thrown.
      return new ItemHomeWithRvBinding((RelativeLayout) rootView, image, itemLeftMenu, llHome,
          rvRecentChannels, tvHomeName);
    }
    // This line is reached only by a break, and id still holds the failed lookup's id, which is
    // converted to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

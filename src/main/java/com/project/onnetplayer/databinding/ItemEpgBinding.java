/*
 * Wraps a view tree inflated from the item_epg layout and gives typed access to its LinearLayout
 * root and five TextViews. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds each TextView in turn and builds the holder only when all five are present. Instances
 * therefore never carry a null field, and bind alone can wrap a view already inflated from this
 * layout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nowPlayingTxt;

  @NonNull
  public final TextView tvEpgDetail;

  @NonNull
  public final TextView tvEpgTime;

  @NonNull
  public final TextView tvEpgTitle;

  @NonNull
  public final TextView upNxtTxt;

  /**
   * Private and called only from bind. All five views share one type, so the argument order in
   * bind alone decides which field gets which view; swapping two arguments would still compile.
   */
  private ItemEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView nowPlayingTxt,
      @NonNull TextView tvEpgDetail, @NonNull TextView tvEpgTime, @NonNull TextView tvEpgTitle,
      @NonNull TextView upNxtTxt) {
    this.rootView = rootView;
    this.nowPlayingTxt = nowPlayingTxt;
    this.tvEpgDetail = tvEpgDetail;
    this.tvEpgTime = tvEpgTime;
    this.tvEpgTitle = tvEpgTitle;
    this.upNxtTxt = upNxtTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the item root, which bind then casts; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run nowPlayingTxt, tv_epg_detail, tv_epg_time, tv_epg_title, upNxtTxt; when
      // several are absent, only the first in this order is reported.
      id = R.id.nowPlayingTxt;
      TextView nowPlayingTxt = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingTxt == null) {
        break missingId;
      }

      id = R.id.tv_epg_detail;
      TextView tvEpgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgDetail == null) {
        break missingId;
      }

      id = R.id.tv_epg_time;
      TextView tvEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_title;
      TextView tvEpgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgTitle == null) {
        break missingId;
      }

      id = R.id.upNxtTxt;
      TextView upNxtTxt = ViewBindings.findChildViewById(rootView, id);
      if (upNxtTxt == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new ItemEpgBinding((LinearLayout) rootView, nowPlayingTxt, tvEpgDetail, tvEpgTime,
          tvEpgTitle, upNxtTxt);
    }
    // Example: if only upNxtTxt is absent, the first four lookups pass and id is left as
    // R.id.upNxtTxt, whose name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

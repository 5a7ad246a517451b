/*
 * Binds the item_self_check layout by finding its two text children, tvCheckName and
 * tvCheckStatus, under a LinearLayout root. Every route in goes through bind, so a returned
 * binding always holds both views, and a layout lacking either one raises an exception naming that
 * id.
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

public final class ItemSelfCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCheckName;

  @NonNull
  public final TextView tvCheckStatus;

  private ItemSelfCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCheckName,
      @NonNull TextView tvCheckStatus) {
    this.rootView = rootView;
    this.tvCheckName = tvCheckName;
    this.tvCheckStatus = tvCheckStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item view, and the parent still supplies its
    // layout params; the later addView call needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_self_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked in the order tvCheckName, then tvCheckStatus, and id is reassigned
    // before each search. If tvCheckName is missing, the break happens at once, tvCheckStatus is
    // never looked up, and id still holds R.id.tvCheckName for the error text.
    missingId: {
      id = R.id.tvCheckName;
      TextView tvCheckName = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckName == null) {
        break missingId;
      }

      id = R.id.tvCheckStatus;
      TextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckStatus == null) {
        break missingId;
      }

      return new ItemSelfCheckBinding((LinearLayout) rootView, tvCheckName, tvCheckStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree inflated from item_chip_search, with a LinearLayout root and one TextView
 * child. The root is exposed twice, through getRoot and through llSerachKeypadItem, and both give
 * the same object. The inflate overloads inflate the layout and hand the root to bind, which finds
 * the TextView or throws.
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

public final class ItemChipSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout llSerachKeypadItem;

  @NonNull
  public final TextView tvChipSearch;

  private ItemChipSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSerachKeypadItem, @NonNull TextView tvChipSearch) {
    this.rootView = rootView;
    this.llSerachKeypadItem = llSerachKeypadItem;
    this.tvChipSearch = tvChipSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root itself, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.item_chip_search, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    LinearLayout llSerachKeypadItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_chip_search;
      TextView tvChipSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvChipSearch == null) {
        break missingId;
      }

      return new ItemChipSearchBinding((LinearLayout) rootView, llSerachKeypadItem, tvChipSearch);
    }
    // If tv_chip_search is absent, id here is R.id.tv_chip_search, and its resource name completes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

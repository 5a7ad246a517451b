/*
 * Resolves the filter_dialog_genre layout into one object holding its ConstraintLayout root and
 * four required children: container, im_image, rvFilter and select_text. Callers reach the tree
 * through inflate, which creates it and then calls bind, or through bind alone for an existing
 * root. Either way a missing child raises NullPointerException instead of leaving a null field.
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

public final class FilterDialogGenreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and it is the same view reference that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TextView selectText;

  private FilterDialogGenreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imImage, @NonNull RecyclerView rvFilter,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.container = container;
    this.imImage = imImage;
    this.rvFilter = rvFilter;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogGenreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until a caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_dialog_genre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, the root is already in parent before bind runs, so a failing
    // lookup leaves it attached.
    return bind(root);
  }

  @NonNull
  public static FilterDialogGenreBinding bind(@NonNull View rootView) {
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

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even after
      // all four children were found.
      return new FilterDialogGenreBinding((ConstraintLayout) rootView, container, imImage, rvFilter,
          selectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

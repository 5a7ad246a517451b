/*
 * Binds the item_navigation layout: a ConstraintLayout root with an ImageView, a plain View named
 * selection, and a TextView. inflate creates the tree and passes it to bind. bind resolves the
 * three children in order, and the first one not found is reported by name in a
 * NullPointerException.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavImage;

  /**
   * Typed as plain View, so any widget class under id selection is accepted.
   */
  @NonNull
  public final View selection;

  /**
   * Must be a TextView or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView tvNotificationNumber;

  private ItemNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavImage,
      @NonNull View selection, @NonNull TextView tvNotificationNumber) {
    this.rootView = rootView;
    this.ivNavImage = ivNavImage;
    this.selection = selection;
    this.tvNotificationNumber = tvNotificationNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The view is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // The lookup order is ivNavImage, selection, tvNotificationNumber. If selection and
    // tvNotificationNumber are both missing, the error names selection.
    missingId: {
      id = R.id.ivNavImage;
      ImageView ivNavImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNavImage == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.tvNotificationNumber;
      TextView tvNotificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationNumber == null) {
        break missingId;
      }

      // Each child has passed its null check here. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemNavigationBinding((ConstraintLayout) rootView, ivNavImage, selection,
          tvNotificationNumber);
    }
    // This runs only after a break, and turns the failed id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

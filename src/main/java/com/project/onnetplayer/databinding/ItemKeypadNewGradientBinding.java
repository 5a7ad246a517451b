/*
 * Binds the item_keypad_new_gradient layout: a FrameLayout root with one TextView, tvKey. inflate
 * builds the tree and hands it to bind. bind returns the binding when tvKey exists and otherwise
 * throws NullPointerException naming that id.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemKeypadNewGradientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the only child the binding requires. Any TextView or subclass under id tvKey fits.
   */
  @NonNull
  public final TextView tvKey;

  private ItemKeypadNewGradientBinding(@NonNull FrameLayout rootView, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadNewGradientBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadNewGradientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_keypad_new_gradient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadNewGradientBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.tvKey;
      // If this lookup fails, the break leaves id set to R.id.tvKey, the only id the error can
      // name.
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and any other root class throws ClassCastException.
      return new ItemKeypadNewGradientBinding((FrameLayout) rootView, tvKey);
    }
    // Runs only when tvKey was not found, and builds the message from its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view tree inflated from the item_channel_audio_quality layout and holds its
 * RelativeLayout root and its one required TextView. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds the child view and builds the holder. bind can also be called
 * on its own, on a view that was already inflated from this layout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ItemChannelAudioQualityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView qualityNameTextView;

  /**
   * This constructor is private, so bind is the only way to create an instance, and bind calls it
   * only after the TextView lookup has succeeded.
   */
  private ItemChannelAudioQualityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView qualityNameTextView) {
    this.rootView = rootView;
    this.qualityNameTextView = qualityNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelAudioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelAudioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, so
    // bind receives the right view, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_channel_audio_quality, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelAudioQualityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.qualityNameTextView;
      TextView qualityNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (qualityNameTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root of the given view is not a RelativeLayout.
      return new ItemChannelAudioQualityBinding((RelativeLayout) rootView, qualityNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

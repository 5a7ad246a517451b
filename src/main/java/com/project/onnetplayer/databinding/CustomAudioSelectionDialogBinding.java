/*
 * Wraps the custom_audio_selection_dialog layout, exposing the audio track list and the subscriber
 * ID text under a ConstraintLayout root. Inflation funnels into bind, which resolves both children
 * in a fixed order and throws at the first one missing. A binding is therefore never built with a
 * null field.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class CustomAudioSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audioTrackRecyclerView;

  @NonNull
  public final TextView tvSubscriberId;

  private CustomAudioSelectionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audioTrackRecyclerView, @NonNull TextView tvSubscriberId) {
    this.rootView = rootView;
    this.audioTrackRecyclerView = audioTrackRecyclerView;
    this.tvSubscriberId = tvSubscriberId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAudioSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAudioSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent, which may be null, only shapes
    // the layout parameters, and the root is added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.custom_audio_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAudioSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block gives a single exit path for any failed lookup. Each break skips the
    // constructor call and falls through to the error code, with id left holding the ID that was
    // not found.
    missingId: {
      id = R.id.audioTrackRecyclerView;
      // The search starts beneath rootView, so the root itself cannot satisfy this lookup even if
      // it carried the same ID.
      RecyclerView audioTrackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audioTrackRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubscriberId;
      TextView tvSubscriberId = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriberId == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a ConstraintLayout or the cast
      // throws.
      return new CustomAudioSelectionDialogBinding((ConstraintLayout) rootView, audioTrackRecyclerView,
          tvSubscriberId);
    }
    // Builds the message from the failed ID. For example, a missing list view would yield the
    // message ending in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

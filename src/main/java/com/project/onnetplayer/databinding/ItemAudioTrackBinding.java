/*
 * Binds a LinearLayout item layout with one required TextView. The inflate overloads create the
 * view and call bind, which finds the TextView or throws with its resource name.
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

public final class ItemAudioTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioTrackNameTextView;

  private ItemAudioTrackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioTrackNameTextView) {
    this.rootView = rootView;
    this.audioTrackNameTextView = audioTrackNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioTrackBinding bind(@NonNull View rootView) {
    // With only one required view, a plain if takes the place of the labeled block used for
    // several lookups, and the failure is thrown right away.
    int id = R.id.audioTrackNameTextView;
    TextView audioTrackNameTextView = ViewBindings.findChildViewById(rootView, id);
    if (audioTrackNameTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout; otherwise it throws
    // ClassCastException even though the TextView was found.
    return new ItemAudioTrackBinding((LinearLayout) rootView, audioTrackNameTextView);
  }
}

/*
 * Wraps the activity_splash layout in an object holding its three buttons, logo image, VideoView
 * and message text. inflate builds the tree and calls bind, which finds each view by id. bind
 * constructs the binding only when every view is present and otherwise throws, naming the missing
 * resource. The root must be a ConstraintLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final Button btSelfcheck;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as a VideoView, so a view with this id but another class fails with a ClassCastException
   * at lookup.
   */
  @NonNull
  public final VideoView laView;

  @NonNull
  public final TextView tvMessage;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClose,
      @NonNull Button btRetry, @NonNull Button btSelfcheck, @NonNull ImageView ivLogo,
      @NonNull VideoView laView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btRetry = btRetry;
    this.btSelfcheck = btSelfcheck;
    this.ivLogo = ivLogo;
    this.laView = laView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id before each lookup leaves the failing id in place when a break jumps to the
      // throw.
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      id = R.id.bt_selfcheck;
      Button btSelfcheck = ViewBindings.findChildViewById(rootView, id);
      if (btSelfcheck == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.la_view;
      VideoView laView = ViewBindings.findChildViewById(rootView, id);
      if (laView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, btClose, btRetry, btSelfcheck,
          ivLogo, laView, tvMessage);
    }
    // The exception names the resource of the view that was not found, taken from id as it stood
    // at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

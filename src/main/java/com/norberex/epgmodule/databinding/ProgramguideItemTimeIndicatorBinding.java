/*
 * Binds the time indicator layout: a FrameLayout root with two required children, the line and the
 * triangle, both kept as plain View. bind looks them up in that order, so when both are absent the
 * error names timeIndicatorLine. The fragment binding calls bind on its included indicator view.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.epgmodule.R;

public final class ProgramguideItemTimeIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View timeIndicatorLine;

  @NonNull
  public final View timeIndicatorTriangle;

  private ProgramguideItemTimeIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull View timeIndicatorLine, @NonNull View timeIndicatorTriangle) {
    this.rootView = rootView;
    this.timeIndicatorLine = timeIndicatorLine;
    this.timeIndicatorTriangle = timeIndicatorTriangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.programguide_item_time_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramguideItemTimeIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that is not found.
    int id;
    missingId: {
      // The lookup covers descendants only, so a root carrying this ID does not satisfy it; a
      // non-ViewGroup root fails here first.
      id = R.id.timeIndicatorLine;
      View timeIndicatorLine = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicatorLine == null) {
        break missingId;
      }

      id = R.id.timeIndicatorTriangle;
      View timeIndicatorTriangle = ViewBindings.findChildViewById(rootView, id);
      if (timeIndicatorTriangle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the root to be a FrameLayout.
      return new ProgramguideItemTimeIndicatorBinding((FrameLayout) rootView, timeIndicatorLine,
          timeIndicatorTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

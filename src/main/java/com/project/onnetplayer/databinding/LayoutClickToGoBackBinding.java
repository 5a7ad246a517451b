/*
 * Wraps the layout_click_to_go_back layout and exposes only its LinearLayout root. No children are
 * looked up, so bind fails only on a null or wrongly typed root.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.project.onnetplayer.R;

public final class LayoutClickToGoBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutClickToGoBackBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClickToGoBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClickToGoBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView rather than through the inflater keeps root as the returned view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_click_to_go_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClickToGoBackBinding bind(@NonNull View rootView) {
    // With no child lookups to catch a bad argument, this check keeps null from passing through
    // the cast below, since casting null succeeds and would leave a binding whose getRoot returns
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutClickToGoBackBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the dialog_continue_watching layout: three buttons, a channel RecyclerView and two text
 * views under a LinearLayout root. Callers get an instance from one of the inflate overloads,
 * which build the tree and defer to bind, or by calling bind directly on an existing tree. bind
 * checks the six children one after another and throws on the first one absent. Callers reach the
 * views through the public final fields and get the container from getRoot.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class DialogContinueWatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvLogoutConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogContinueWatchingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnExit, @NonNull Button btnLogout,
      @NonNull RecyclerView rvChannels, @NonNull TextView tvLogoutConfirm,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.btnLogout = btnLogout;
    this.rvChannels = rvChannels;
    this.tvLogoutConfirm = tvLogoutConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContinueWatchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root receives no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContinueWatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. Attaching happens only
    // through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_continue_watching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContinueWatchingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cancel, exit, logout, channel list, logout confirmation, title.
    // When several views are absent, the exception names the earliest in that order, because each
    // break stops further searching.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tvLogoutConfirm;
      TextView tvLogoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups returned non-null views here. The cast assumes the layout's root is a
      // LinearLayout.
      return new DialogContinueWatchingBinding((LinearLayout) rootView, btnCancel, btnExit,
          btnLogout, rvChannels, tvLogoutConfirm, tvTitle);
    }
    // Only reached through a break. Resolving the ID's resource name lets the NullPointerException
    // message name the specific absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

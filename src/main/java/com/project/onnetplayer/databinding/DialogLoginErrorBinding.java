/*
 * Wraps the dialog_login_error layout: a warning image, a title and text views labelled for MAC,
 * model and OEM, plus a go-back control, under a LinearLayout root. inflate creates the view tree
 * and hands the root to bind. bind resolves every child by ID, returning a filled binding or
 * throwing for the first ID not found. Callers then read the public final fields.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class DialogLoginErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoBack;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvOEM;

  @NonNull
  public final TextView tvTitle;

  private DialogLoginErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoBack,
      @NonNull ImageView ivWarning, @NonNull TextView tvMac, @NonNull TextView tvModel,
      @NonNull TextView tvOEM, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.ivWarning = ivWarning;
    this.tvMac = tvMac;
    this.tvModel = tvModel;
    this.tvOEM = tvOEM;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters during inflation. Attaching depends on
    // attachToParent, and a true value with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.dialog_login_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that after a break it still names the view that
    // failed. The code after this block relies on that to build its message.
    missingId: {
      id = R.id.btnGoBack;
      // This control is found and typed as a TextView rather than a Button, so callers get only
      // TextView methods through this field.
      TextView btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvOEM;
      TextView tvOEM = ViewBindings.findChildViewById(rootView, id);
      if (tvOEM == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reachable when all six views were found. The cast requires the root view to be a
      // LinearLayout.
      return new DialogLoginErrorBinding((LinearLayout) rootView, btnGoBack, ivWarning, tvMac,
          tvModel, tvOEM, tvTitle);
    }
    // Translates the integer ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

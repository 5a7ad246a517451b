/*
 * Binds the layout_enter_otp layout by finding six text children, tv_otp1 through tv_otp6, under a
 * LinearLayout root and keeping them as final fields. Both inflate overloads end in bind, so a
 * binding holds all six views or is never built; the exception names the first id, in numeric
 * order, that could not be found.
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

public final class LayoutEnterOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields tvOtp1 to tvOtp6 match the ids tv_otp1 to tv_otp6 one to one, in the same order as the
   * constructor parameters.
   */
  @NonNull
  public final TextView tvOtp1;

  @NonNull
  public final TextView tvOtp2;

  @NonNull
  public final TextView tvOtp3;

  @NonNull
  public final TextView tvOtp4;

  @NonNull
  public final TextView tvOtp5;

  @NonNull
  public final TextView tvOtp6;

  private LayoutEnterOtpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOtp1,
      @NonNull TextView tvOtp2, @NonNull TextView tvOtp3, @NonNull TextView tvOtp4,
      @NonNull TextView tvOtp5, @NonNull TextView tvOtp6) {
    this.rootView = rootView;
    this.tvOtp1 = tvOtp1;
    this.tvOtp2 = tvOtp2;
    this.tvOtp3 = tvOtp3;
    this.tvOtp4 = tvOtp4;
    this.tvOtp5 = tvOtp5;
    this.tvOtp6 = tvOtp6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the returned view while the parent still supplies
    // its layout params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in order from tv_otp1 to tv_otp6, with id reassigned before each one. For
    // example, if tv_otp4 is absent, the first three succeed, the fourth breaks out with id as
    // R.id.tv_otp4, tv_otp5 and tv_otp6 are never searched, and the message names tv_otp4.
    missingId: {
      id = R.id.tv_otp1;
      TextView tvOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp1 == null) {
        break missingId;
      }

      id = R.id.tv_otp2;
      TextView tvOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp2 == null) {
        break missingId;
      }

      id = R.id.tv_otp3;
      TextView tvOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp3 == null) {
        break missingId;
      }

      id = R.id.tv_otp4;
      TextView tvOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp4 == null) {
        break missingId;
      }

      id = R.id.tv_otp5;
      TextView tvOtp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp5 == null) {
        break missingId;
      }

      id = R.id.tv_otp6;
      TextView tvOtp6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOtp6 == null) {
        break missingId;
      }

      // The arguments follow field order, so swapping two here would bind a view to the wrong
      // field without any error being raised.
      return new LayoutEnterOtpBinding((LinearLayout) rootView, tvOtp1, tvOtp2, tvOtp3, tvOtp4,
          tvOtp5, tvOtp6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_login layout in an object whose final fields hold each required child view,
 * so callers reach views without repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind finds every required view by id, hands the enter_otp subtree to
 * LayoutEnterOtpBinding.bind, and only then calls the private constructor. If any lookup fails, no
 * binding is built and bind throws, naming the missing id's resource. The root view must be a
 * ConstraintLayout, because bind casts it.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads. Every
 * field is assigned once there and cannot be reassigned afterwards.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot. It is filled by casting the view
   * passed to bind, not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangeNumber;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final CardView cardContact;

  @NonNull
  public final CardView cardLogo;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clEnterText;

  /**
   * This holds a nested binding rather than a plain view, so the views inside the enter_otp
   * subtree are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutEnterOtpBinding enterOtp;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final LinearLayout layoutOtpOptions;

  /**
   * Only View methods are available through this field; it carries no narrower widget type.
   */
  @NonNull
  public final View lineMobileNumber;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMobileNumber;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final LinearLayout lspecialkeyHolder;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final LinearLayout rvKeyboardHolder;

  @NonNull
  public final RecyclerView rvNumberKeyboard;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvMobileText;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView verifyOtp;

  /**
   * Arguments are matched to fields by position, so bind's call must list them in exactly this
   * order. Many neighbouring parameters share a type, such as the TextViews, so a swapped pair
   * would still compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnChangeNumber,
      @NonNull TextView btnResendOtp, @NonNull CardView cardContact, @NonNull CardView cardLogo,
      @NonNull ConstraintLayout clData, @NonNull ConstraintLayout clEnterText,
      @NonNull LayoutEnterOtpBinding enterOtp, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSpace,
      @NonNull LinearLayout layoutOtpOptions, @NonNull View lineMobileNumber,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llMobileNumber, @NonNull LinearLayout llSpace,
      @NonNull LinearLayout lspecialkeyHolder, @NonNull ProgressBar pbLogin,
      @NonNull ConstraintLayout rightContainer, @NonNull RecyclerView rvKeyboard,
      @NonNull LinearLayout rvKeyboardHolder, @NonNull RecyclerView rvNumberKeyboard,
      @NonNull TextView tvClear, @NonNull TextView tvCode, @NonNull TextView tvErrorText,
      @NonNull TextView tvMobileText, @NonNull TextView tvNumber, @NonNull TextView tvSubmit,
      @NonNull TextView verifyOtp) {
    this.rootView = rootView;
    this.btnChangeNumber = btnChangeNumber;
    this.btnResendOtp = btnResendOtp;
    this.cardContact = cardContact;
    this.cardLogo = cardLogo;
    this.clData = clData;
    this.clEnterText = clEnterText;
    this.enterOtp = enterOtp;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.ivSpace = ivSpace;
    this.layoutOtpOptions = layoutOtpOptions;
    this.lineMobileNumber = lineMobileNumber;
    this.llClear = llClear;
    this.llDelete = llDelete;
    this.llMobileNumber = llMobileNumber;
    this.llSpace = llSpace;
    this.lspecialkeyHolder = lspecialkeyHolder;
    this.pbLogin = pbLogin;
    this.rightContainer = rightContainer;
    this.rvKeyboard = rvKeyboard;
    this.rvKeyboardHolder = rvKeyboardHolder;
    this.rvNumberKeyboard = rvNumberKeyboard;
    this.tvClear = tvClear;
    this.tvCode = tvCode;
    this.tvErrorText = tvErrorText;
    this.tvMobileText = tvMobileText;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
    this.verifyOtp = verifyOtp;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root is not measured against any container and nothing
   * is attached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout params for the root, and attaching is done below. This way bind receives the layout's
    // own root instead of the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs, so if bind throws, that root stays
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it, skipping
    // construction. The success path leaves only through the return.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if tv_code is absent, the steps stop there and the exception names the
      // tv_code resource.
      id = R.id.btnChangeNumber;
      // A view that has this id but a different class fails here with a ClassCastException on
      // assignment, not with the missing-view exception.
      TextView btnChangeNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNumber == null) {
        break missingId;
      }

      id = R.id.btnResendOtp;
      TextView btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.cardContact;
      CardView cardContact = ViewBindings.findChildViewById(rootView, id);
      if (cardContact == null) {
        break missingId;
      }

      id = R.id.cardLogo;
      CardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_enter_text;
      ConstraintLayout clEnterText = ViewBindings.findChildViewById(rootView, id);
      if (clEnterText == null) {
        break missingId;
      }

      id = R.id.enter_otp;
      // This view is found as a plain View because its children are bound separately by
      // LayoutEnterOtpBinding.bind. That call runs before any of the later lookups in this method.
      View enterOtp = ViewBindings.findChildViewById(rootView, id);
      if (enterOtp == null) {
        break missingId;
      }
      LayoutEnterOtpBinding binding_enterOtp = LayoutEnterOtpBinding.bind(enterOtp);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.layoutOtpOptions;
      LinearLayout layoutOtpOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtpOptions == null) {
        break missingId;
      }

      id = R.id.line_mobile_number;
      View lineMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineMobileNumber == null) {
        break missingId;
      }

      id = R.id.ll_clear;
      LinearLayout llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_mobile_number;
      LinearLayout llMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (llMobileNumber == null) {
        break missingId;
      }

      id = R.id.ll_space;
      LinearLayout llSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSpace == null) {
        break missingId;
      }

      id = R.id.lspecialkeyHolder;
      LinearLayout lspecialkeyHolder = ViewBindings.findChildViewById(rootView, id);
      if (lspecialkeyHolder == null) {
        break missingId;
      }

      id = R.id.pb_login;
      ProgressBar pbLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rvKeyboard;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
        break missingId;
      }

      id = R.id.rvKeyboardHolder;
      LinearLayout rvKeyboardHolder = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboardHolder == null) {
        break missingId;
      }

      id = R.id.rvNumberKeyboard;
      RecyclerView rvNumberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_error_text;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_text;
      TextView tvMobileText = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileText == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.verify_otp;
      TextView verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast means a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnChangeNumber, btnResendOtp,
          cardContact, cardLogo, clData, clEnterText, binding_enterOtp, ivDelete, ivLogo, ivSpace,
          layoutOtpOptions, lineMobileNumber, llClear, llDelete, llMobileNumber, llSpace,
          lspecialkeyHolder, pbLogin, rightContainer, rvKeyboard, rvKeyboardHolder, rvNumberKeyboard,
          tvClear, tvCode, tvErrorText, tvMobileText, tvNumber, tvSubmit, verifyOtp);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the missing view by name rather than by an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

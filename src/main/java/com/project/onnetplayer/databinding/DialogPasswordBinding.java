/*
 * Wraps the dialog_password layout, whose root is a FrameLayout. It exposes a CardView and a
 * ConstraintLayout container, a LinearLayout row, a keyboard RecyclerView and three text views.
 * The containers are bound alongside the views they hold. Both inflate overloads end in bind,
 * which looks up all seven children in declaration order and throws for the first missing one. A
 * returned binding always has every field set.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardLogin;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final LinearLayout llMobileNumber;

  @NonNull
  public final RecyclerView rvKeyboard;

  @NonNull
  public final TextView tvMobileText;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSubmit;

  private DialogPasswordBinding(@NonNull FrameLayout rootView, @NonNull CardView cardLogin,
      @NonNull ConstraintLayout clData, @NonNull LinearLayout llMobileNumber,
      @NonNull RecyclerView rvKeyboard, @NonNull TextView tvMobileText,
      @NonNull TextView tvNumber, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cardLogin = cardLogin;
    this.clData = clData;
    this.llMobileNumber = llMobileNumber;
    this.rvKeyboard = rvKeyboard;
    this.tvMobileText = tvMobileText;
    this.tvNumber = tvNumber;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The caller places the root into a hierarchy
    // later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The manual addView below runs only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this block, skipping construction. id is set before each search
    // so the failing ID is known afterwards.
    missingId: {
      id = R.id.card_login;
      // The search runs below rootView. Nested views such as the text views inside clData or
      // cardLogin are still found, as long as their IDs are unique in the tree.
      CardView cardLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardLogin == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.ll_mobile_number;
      LinearLayout llMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (llMobileNumber == null) {
        break missingId;
      }

      id = R.id.rv_keyboard;
      RecyclerView rvKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvKeyboard == null) {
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

      // Constructed only after all seven lookups succeed. The cast fixes the root type to
      // FrameLayout, matching getRoot's return type.
      return new DialogPasswordBinding((FrameLayout) rootView, cardLogin, clData, llMobileNumber,
          rvKeyboard, tvMobileText, tvNumber, tvSubmit);
    }
    // Produces the readable resource name of the absent child for the message. No binding object
    // exists when this path runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

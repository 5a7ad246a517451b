/*
 * Wraps the activity_self_check layout in an object exposing its card, divider, back and run-check
 * containers, progress bar, RecyclerView and text views. inflate builds the tree and passes it to
 * bind. bind finds each child by id and builds the binding only if all are present; otherwise it
 * throws, naming the missing id's resource. The root is exposed twice, as rootView through getRoot
 * and as selfCheckLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances come only from bind or inflate, since the constructor is private.
 */
public final class ActivitySelfCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llRunCheck;

  @NonNull
  public final ProgressBar pbSc;

  @NonNull
  public final RecyclerView recyclerSelfCheck;

  /**
   * This is the same object as the root view, not a child of it, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final ConstraintLayout selfCheckLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Arguments map to fields by position, so bind must pass them in this order. Same-typed
   * neighbours such as tvBack, tvTitle and tvUpdate would compile even if swapped.
   */
  private ActivitySelfCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull View divider, @NonNull LinearLayout llBack, @NonNull LinearLayout llRunCheck,
      @NonNull ProgressBar pbSc, @NonNull RecyclerView recyclerSelfCheck,
      @NonNull ConstraintLayout selfCheckLayout, @NonNull TextView tvBack, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.divider = divider;
    this.llBack = llBack;
    this.llRunCheck = llRunCheck;
    this.pbSc = pbSc;
    this.recyclerSelfCheck = recyclerSelfCheck;
    this.selfCheckLayout = selfCheckLayout;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind receives the layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_self_check, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfCheckBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the id that failed. For
      // example, a missing tv_update stops the steps there, and the message names that resource.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_RunCheck;
      LinearLayout llRunCheck = ViewBindings.findChildViewById(rootView, id);
      if (llRunCheck == null) {
        break missingId;
      }

      id = R.id.pbSc;
      ProgressBar pbSc = ViewBindings.findChildViewById(rootView, id);
      if (pbSc == null) {
        break missingId;
      }

      id = R.id.recyclerSelfCheck;
      RecyclerView recyclerSelfCheck = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSelfCheck == null) {
        break missingId;
      }

      // The root itself is taken by cast instead of being searched for. No id is set or checked
      // for it, so it cannot trigger the missing-view exception, and a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout selfCheckLayout = (ConstraintLayout) rootView;

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot and selfCheckLayout return the
      // same object.
      return new ActivitySelfCheckBinding((ConstraintLayout) rootView, cardView, divider, llBack,
          llRunCheck, pbSc, recyclerSelfCheck, selfCheckLayout, tvBack, tvTitle, tvUpdate);
    }
    // getResourceName turns the stored id into a readable package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

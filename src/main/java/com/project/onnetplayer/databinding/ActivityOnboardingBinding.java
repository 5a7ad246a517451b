/*
 * Wraps the activity_onboarding layout in an object holding its buttons, guideline, the two
 * LinearLayouts and a nested ItemOnboardingBinding for the onboardingContent subtree. inflate
 * builds the tree and calls bind, which looks each view up by id. bind builds the binding only if
 * all lookups succeed, and otherwise throws with the missing id's resource name. The root must be
 * a ConstraintLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Guideline guidelineRef;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutIndicators;

  /**
   * A nested binding for the onboardingContent subtree, so that subtree's views are reached
   * through its fields.
   */
  @NonNull
  public final ItemOnboardingBinding onboardingContent;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull Guideline guidelineRef,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutIndicators,
      @NonNull ItemOnboardingBinding onboardingContent) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.guidelineRef = guidelineRef;
    this.layoutButtons = layoutButtons;
    this.layoutIndicators = layoutIndicators;
    this.onboardingContent = onboardingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below, so bind
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Assigning id first means a break leaves the missing view's id in place for the exception
      // message.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.guideline_ref;
      // A Guideline is bound like any other view and must be present, or bind throws.
      Guideline guidelineRef = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRef == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutIndicators;
      LinearLayout layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.onboardingContent;
      // This is found as a plain View and then passed to ItemOnboardingBinding.bind, which runs
      // before the constructor call.
      View onboardingContent = ViewBindings.findChildViewById(rootView, id);
      if (onboardingContent == null) {
        break missingId;
      }
      ItemOnboardingBinding binding_onboardingContent = ItemOnboardingBinding.bind(onboardingContent);

      // Reached only when every lookup succeeded. The cast fails if the root is not a
      // ConstraintLayout.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          guidelineRef, layoutButtons, layoutIndicators, binding_onboardingContent);
    }
    // The message names the resource of the id that was being looked up when the break happened.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

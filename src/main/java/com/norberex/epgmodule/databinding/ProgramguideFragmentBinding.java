/*
 * Gives typed, final access to every named view of the program guide screen layout, so callers
 * never search the hierarchy themselves. inflate builds the hierarchy from the layout resource,
 * optionally attaches it to a parent and passes it to bind; bind can also be called on a view
 * inflated elsewhere. bind resolves the required children by ID in a fixed order and wraps
 * included sub-layouts in their own binding objects. It then calls the private constructor, or
 * throws naming the first ID it could not find.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.epgmodule.support.ProgramGuideGridView;
import com.example.epgmodule.timeline.ProgramGuideTimelineRow;
import com.norberex.epgmodule.R;

public final class ProgramguideFragmentBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind passes the same object for
   * programguideConstraintRoot, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View bottomDetail;

  @NonNull
  public final View focusCatcher;

  @NonNull
  public final Space leftChannelGuideline;

  /**
   * Not resolved by ID: bind takes it from the root view itself, because the child lookup never
   * examines the root.
   */
  @NonNull
  public final ConstraintLayout programguideConstraintRoot;

  @NonNull
  public final ViewAnimator programguideContentAnimator;

  /**
   * Wrapper around the included date view; that binding's root is the view itself cast to
   * TextView, so its text is reached through programguideCurrentDate.getRoot().
   */
  @NonNull
  public final ProgramguideItemTimeBinding programguideCurrentDate;

  /**
   * Wrapper around the included indicator layout, whose bind has already resolved its line and
   * triangle children.
   */
  @NonNull
  public final ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator;

  @NonNull
  public final Space programguideCurrentTimeIndicatorTopOffset;

  /**
   * This field and programguideTimeOfDayFilter use the one filter item binding class, each built
   * over a different included view, so their titles are separate TextViews.
   */
  @NonNull
  public final ProgramguideItemFilterBinding programguideDayFilter;

  @NonNull
  public final TextView programguideDetailDescription;

  @NonNull
  public final ImageView programguideDetailImage;

  @NonNull
  public final TextView programguideDetailMetadata;

  @NonNull
  public final TextView programguideDetailTitle;

  @NonNull
  public final TextView programguideErrorMessage;

  @NonNull
  public final View programguideFocusCatcher;

  @NonNull
  public final ProgramGuideGridView programguideGrid;

  @NonNull
  public final Button programguideJumpToLive;

  @NonNull
  public final Space programguideMenuVisibleMargin;

  @NonNull
  public final ProgramguideItemFilterBinding programguideTimeOfDayFilter;

  @NonNull
  public final ProgramGuideTimelineRow programguideTimeRow;

  @NonNull
  public final Space programguideTimelineRowNegativeMargin;

  @NonNull
  public final View programguideTopMargin;

  /**
   * Called only from bind. Many parameters share a type (View, Space, TextView), so a swapped
   * argument in the call compiles without error; the call must follow this parameter order
   * exactly.
   */
  private ProgramguideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull View bottomDetail, @NonNull View focusCatcher,
      @NonNull Space leftChannelGuideline, @NonNull ConstraintLayout programguideConstraintRoot,
      @NonNull ViewAnimator programguideContentAnimator,
      @NonNull ProgramguideItemTimeBinding programguideCurrentDate,
      @NonNull ProgramguideItemTimeIndicatorBinding programguideCurrentTimeIndicator,
      @NonNull Space programguideCurrentTimeIndicatorTopOffset,
      @NonNull ProgramguideItemFilterBinding programguideDayFilter,
      @NonNull TextView programguideDetailDescription, @NonNull ImageView programguideDetailImage,
      @NonNull TextView programguideDetailMetadata, @NonNull TextView programguideDetailTitle,
      @NonNull TextView programguideErrorMessage, @NonNull View programguideFocusCatcher,
      @NonNull ProgramGuideGridView programguideGrid, @NonNull Button programguideJumpToLive,
      @NonNull Space programguideMenuVisibleMargin,
      @NonNull ProgramguideItemFilterBinding programguideTimeOfDayFilter,
      @NonNull ProgramGuideTimelineRow programguideTimeRow,
      @NonNull Space programguideTimelineRowNegativeMargin, @NonNull View programguideTopMargin) {
    this.rootView = rootView;
    this.background = background;
    this.bottomDetail = bottomDetail;
    this.focusCatcher = focusCatcher;
    this.leftChannelGuideline = leftChannelGuideline;
    this.programguideConstraintRoot = programguideConstraintRoot;
    this.programguideContentAnimator = programguideContentAnimator;
    this.programguideCurrentDate = programguideCurrentDate;
    this.programguideCurrentTimeIndicator = programguideCurrentTimeIndicator;
    this.programguideCurrentTimeIndicatorTopOffset = programguideCurrentTimeIndicatorTopOffset;
    this.programguideDayFilter = programguideDayFilter;
    this.programguideDetailDescription = programguideDetailDescription;
    this.programguideDetailImage = programguideDetailImage;
    this.programguideDetailMetadata = programguideDetailMetadata;
    this.programguideDetailTitle = programguideDetailTitle;
    this.programguideErrorMessage = programguideErrorMessage;
    this.programguideFocusCatcher = programguideFocusCatcher;
    this.programguideGrid = programguideGrid;
    this.programguideJumpToLive = programguideJumpToLive;
    this.programguideMenuVisibleMargin = programguideMenuVisibleMargin;
    this.programguideTimeOfDayFilter = programguideTimeOfDayFilter;
    this.programguideTimeRow = programguideTimeRow;
    this.programguideTimelineRowNegativeMargin = programguideTimelineRowNegativeMargin;
    this.programguideTopMargin = programguideTopMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not resolved against
   * any container and nothing is attached; the caller adds getRoot() where needed.
   */
  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout parameters for the new root,
    // and attaching is done separately by addView. With attachToParent true, parent must be
    // non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.programguide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ProgramguideFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first view that is not found.
    int id;
    // id is reassigned just before each lookup, so when a check breaks out it still holds the
    // failing ID. For example, if background and bottom_detail are found but focus_catcher is not,
    // control leaves the block with id equal to R.id.focus_catcher and the later lookups never
    // run.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when rootView is not a ViewGroup; in that case this first check fails and the error
      // names background. The result is cast to the declared variable type on assignment, so a
      // view with the right ID but the wrong class throws ClassCastException instead of breaking
      // out.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom_detail;
      View bottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (bottomDetail == null) {
        break missingId;
      }

      id = R.id.focus_catcher;
      View focusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (focusCatcher == null) {
        break missingId;
      }

      id = R.id.left_channel_guideline;
      Space leftChannelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftChannelGuideline == null) {
        break missingId;
      }

      // The root is used directly because the child lookup cannot return it. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, and it only runs once the
      // four earlier lookups have succeeded.
      ConstraintLayout programguideConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.programguide_content_animator;
      ViewAnimator programguideContentAnimator = ViewBindings.findChildViewById(rootView, id);
      if (programguideContentAnimator == null) {
        break missingId;
      }

      id = R.id.programguide_current_date;
      View programguideCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentDate == null) {
        break missingId;
      }
      // An included layout is wrapped right after its container view is found. The nested bind
      // performs its own checks, so a view missing inside the include throws from there with the
      // inner ID; that exception is not caught by this block.
      ProgramguideItemTimeBinding binding_programguideCurrentDate = ProgramguideItemTimeBinding.bind(programguideCurrentDate);

      id = R.id.programguide_current_time_indicator;
      View programguideCurrentTimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicator == null) {
        break missingId;
      }
      // The indicator's nested bind additionally requires its line and triangle children and a
      // FrameLayout root.
      ProgramguideItemTimeIndicatorBinding binding_programguideCurrentTimeIndicator = ProgramguideItemTimeIndicatorBinding.bind(programguideCurrentTimeIndicator);

      id = R.id.programguide_current_time_indicator_top_offset;
      Space programguideCurrentTimeIndicatorTopOffset = ViewBindings.findChildViewById(rootView, id);
      if (programguideCurrentTimeIndicatorTopOffset == null) {
        break missingId;
      }

      id = R.id.programguide_day_filter;
      View programguideDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideDayFilter == null) {
        break missingId;
      }
      ProgramguideItemFilterBinding binding_programguideDayFilter = ProgramguideItemFilterBinding.bind(programguideDayFilter);

      id = R.id.programguide_detail_description;
      TextView programguideDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailDescription == null) {
        break missingId;
      }

      id = R.id.programguide_detail_image;
      ImageView programguideDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailImage == null) {
        break missingId;
      }

      id = R.id.programguide_detail_metadata;
      TextView programguideDetailMetadata = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailMetadata == null) {
        break missingId;
      }

      id = R.id.programguide_detail_title;
      TextView programguideDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (programguideDetailTitle == null) {
        break missingId;
      }

      id = R.id.programguide_error_message;
      TextView programguideErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (programguideErrorMessage == null) {
        break missingId;
      }

      id = R.id.programguide_focus_catcher;
      View programguideFocusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (programguideFocusCatcher == null) {
        break missingId;
      }

      id = R.id.programguide_grid;
      ProgramGuideGridView programguideGrid = ViewBindings.findChildViewById(rootView, id);
      if (programguideGrid == null) {
        break missingId;
      }

      id = R.id.programguide_jump_to_live;
      Button programguideJumpToLive = ViewBindings.findChildViewById(rootView, id);
      if (programguideJumpToLive == null) {
        break missingId;
      }

      id = R.id.programguide_menu_visible_margin;
      Space programguideMenuVisibleMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideMenuVisibleMargin == null) {
        break missingId;
      }

      id = R.id.programguide_time_of_day_filter;
      View programguideTimeOfDayFilter = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeOfDayFilter == null) {
        break missingId;
      }
      // Same binding class as the day filter above, applied to a different view.
      ProgramguideItemFilterBinding binding_programguideTimeOfDayFilter = ProgramguideItemFilterBinding.bind(programguideTimeOfDayFilter);

      id = R.id.programguide_time_row;
      ProgramGuideTimelineRow programguideTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimeRow == null) {
        break missingId;
      }

      id = R.id.programguide_timeline_row_negative_margin;
      Space programguideTimelineRowNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTimelineRowNegativeMargin == null) {
        break missingId;
      }

      id = R.id.programguide_top_margin;
      View programguideTopMargin = ViewBindings.findChildViewById(rootView, id);
      if (programguideTopMargin == null) {
        break missingId;
      }

      // Reached only when every lookup and nested bind has succeeded; the arguments are positional
      // and must line up with the constructor's parameter list.
      return new ProgramguideFragmentBinding((ConstraintLayout) rootView, background, bottomDetail,
          focusCatcher, leftChannelGuideline, programguideConstraintRoot,
          programguideContentAnimator, binding_programguideCurrentDate,
          binding_programguideCurrentTimeIndicator, programguideCurrentTimeIndicatorTopOffset,
          binding_programguideDayFilter, programguideDetailDescription, programguideDetailImage,
          programguideDetailMetadata, programguideDetailTitle, programguideErrorMessage,
          programguideFocusCatcher, programguideGrid, programguideJumpToLive,
          programguideMenuVisibleMargin, binding_programguideTimeOfDayFilter, programguideTimeRow,
          programguideTimelineRowNegativeMargin, programguideTopMargin);
    }
    // Resources.getResourceName converts the numeric ID into its full package:type/entry form,
    // giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view fail at bind time rather than when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

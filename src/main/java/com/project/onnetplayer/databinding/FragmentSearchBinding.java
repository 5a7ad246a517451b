/*
 * Gives typed, final references to the 27 required child views of the search screen's layout, so
 * callers don't have to look each one up. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root to bind; both paths end in bind. bind looks up each
 * child by ID in a fixed order and throws on the first one that is absent. A finished binding only
 * holds references and has no mutable state, and getRoot returns the ConstraintLayout for the
 * caller to display.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls after its
 * null checks, so any binding a caller receives has all views present.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The layout's top element; bind casts the passed root to this type, so the layout must start
   * with a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, like ivCursor and programGradientFade, so only View methods are available
   * on these without a cast.
   */
  @NonNull
  public final View bottomGradientFade;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flProgramResults;

  @NonNull
  public final View ivCursor;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final ImageView ivTrending;

  @NonNull
  public final ImageView ivTrendingChannels;

  @NonNull
  public final LinearLayout llChannelResultsHeader;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final LinearLayout lspecialkeyHolder;

  @NonNull
  public final ProgressBar pbSearch;

  @NonNull
  public final LinearLayout prgmLl;

  @NonNull
  public final View programGradientFade;

  @NonNull
  public final RecyclerView rvProgramResults;

  @NonNull
  public final RecyclerView rvSearchKeyboard;

  @NonNull
  public final RecyclerView rvSuggestionsNew;

  /**
   * A leanback BrowseFrameLayout, the library container that accepts focus-search and child-focus
   * listeners for its subtree.
   */
  @NonNull
  public final BrowseFrameLayout searchFrame;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNodateSearch;

  @NonNull
  public final TextView tvProgramQuery;

  @NonNull
  public final TextView tvProgramResultsHeader;

  @NonNull
  public final TextView tvQuery;

  @NonNull
  public final TextView tvResultfor;

  @NonNull
  public final TextView tvSearchPanelTitle;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradientFade, @NonNull EditText etSearch,
      @NonNull FrameLayout flProgramResults, @NonNull View ivCursor, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSpace, @NonNull ImageView ivTrending,
      @NonNull ImageView ivTrendingChannels, @NonNull LinearLayout llChannelResultsHeader,
      @NonNull LinearLayout llClear, @NonNull LinearLayout llDelete, @NonNull LinearLayout llSpace,
      @NonNull LinearLayout lspecialkeyHolder, @NonNull ProgressBar pbSearch,
      @NonNull LinearLayout prgmLl, @NonNull View programGradientFade,
      @NonNull RecyclerView rvProgramResults, @NonNull RecyclerView rvSearchKeyboard,
      @NonNull RecyclerView rvSuggestionsNew, @NonNull BrowseFrameLayout searchFrame,
      @NonNull TextView tvClear, @NonNull TextView tvNodateSearch,
      @NonNull TextView tvProgramQuery, @NonNull TextView tvProgramResultsHeader,
      @NonNull TextView tvQuery, @NonNull TextView tvResultfor,
      @NonNull TextView tvSearchPanelTitle) {
    this.rootView = rootView;
    this.bottomGradientFade = bottomGradientFade;
    this.etSearch = etSearch;
    this.flProgramResults = flProgramResults;
    this.ivCursor = ivCursor;
    this.ivDelete = ivDelete;
    this.ivSpace = ivSpace;
    this.ivTrending = ivTrending;
    this.ivTrendingChannels = ivTrendingChannels;
    this.llChannelResultsHeader = llChannelResultsHeader;
    this.llClear = llClear;
    this.llDelete = llDelete;
    this.llSpace = llSpace;
    this.lspecialkeyHolder = lspecialkeyHolder;
    this.pbSearch = pbSearch;
    this.prgmLl = prgmLl;
    this.programGradientFade = programGradientFade;
    this.rvProgramResults = rvProgramResults;
    this.rvSearchKeyboard = rvSearchKeyboard;
    this.rvSuggestionsNew = rvSuggestionsNew;
    this.searchFrame = searchFrame;
    this.tvClear = tvClear;
    this.tvNodateSearch = tvNodateSearch;
    this.tvProgramQuery = tvProgramQuery;
    this.tvProgramResultsHeader = tvProgramResultsHeader;
    this.tvQuery = tvQuery;
    this.tvResultfor = tvResultfor;
    this.tvSearchPanelTitle = tvSearchPanelTitle;
  }

  /**
   * Returns the exact root that was bound, not a copy, so changes made to it show up on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams from the root's layout_ attributes, so
   * the root gets defaults once it is added somewhere.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams of the parent's type from
    // the root's attributes without attaching, so attachment stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // Attachment happens before bind, so if a child is missing the exception is thrown after the
    // root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
   * itself, so every required ID must belong to a descendant of rootView.
   */
  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a failed lookup breaks out, the error path
    // still knows which ID was missing.
    int id;
    // Serves as a single exit. A null lookup breaks to the error path, and success returns from
    // inside the block, so reaching the code after it always means a view was missing.
    missingId: {
      id = R.id.bottom_gradient_fade;
      // Lookups run in this order, so if several views are absent only the first is reported: a
      // layout without both bottom_gradient_fade and et_search names bottom_gradient_fade.
      View bottomGradientFade = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientFade == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_program_results;
      FrameLayout flProgramResults = ViewBindings.findChildViewById(rootView, id);
      if (flProgramResults == null) {
        break missingId;
      }

      id = R.id.iv_cursor;
      View ivCursor = ViewBindings.findChildViewById(rootView, id);
      if (ivCursor == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.iv_trending;
      ImageView ivTrending = ViewBindings.findChildViewById(rootView, id);
      if (ivTrending == null) {
        break missingId;
      }

      id = R.id.iv_trending_channels;
      ImageView ivTrendingChannels = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendingChannels == null) {
        break missingId;
      }

      id = R.id.ll_channel_results_header;
      LinearLayout llChannelResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (llChannelResultsHeader == null) {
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

      id = R.id.pbSearch;
      ProgressBar pbSearch = ViewBindings.findChildViewById(rootView, id);
      if (pbSearch == null) {
        break missingId;
      }

      id = R.id.prgmLl;
      LinearLayout prgmLl = ViewBindings.findChildViewById(rootView, id);
      if (prgmLl == null) {
        break missingId;
      }

      id = R.id.program_gradient_fade;
      View programGradientFade = ViewBindings.findChildViewById(rootView, id);
      if (programGradientFade == null) {
        break missingId;
      }

      id = R.id.rv_program_results;
      RecyclerView rvProgramResults = ViewBindings.findChildViewById(rootView, id);
      if (rvProgramResults == null) {
        break missingId;
      }

      id = R.id.rv_search_keyboard;
      RecyclerView rvSearchKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchKeyboard == null) {
        break missingId;
      }

      id = R.id.rv_suggestions_new;
      RecyclerView rvSuggestionsNew = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestionsNew == null) {
        break missingId;
      }

      id = R.id.searchFrame;
      BrowseFrameLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_nodate_search;
      TextView tvNodateSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNodateSearch == null) {
        break missingId;
      }

      id = R.id.tv_program_query;
      TextView tvProgramQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramQuery == null) {
        break missingId;
      }

      id = R.id.tv_program_results_header;
      TextView tvProgramResultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramResultsHeader == null) {
        break missingId;
      }

      id = R.id.tvQuery;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tvResultfor;
      TextView tvResultfor = ViewBindings.findChildViewById(rootView, id);
      if (tvResultfor == null) {
        break missingId;
      }

      id = R.id.tv_search_panel_title;
      TextView tvSearchPanelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPanelTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that holds all the IDs but is
      // not a ConstraintLayout fails here with ClassCastException instead of the missing-view
      // message.
      return new FragmentSearchBinding((ConstraintLayout) rootView, bottomGradientFade, etSearch,
          flProgramResults, ivCursor, ivDelete, ivSpace, ivTrending, ivTrendingChannels,
          llChannelResultsHeader, llClear, llDelete, llSpace, lspecialkeyHolder, pbSearch, prgmLl,
          programGradientFade, rvProgramResults, rvSearchKeyboard, rvSuggestionsNew, searchFrame,
          tvClear, tvNodateSearch, tvProgramQuery, tvProgramResultsHeader, tvQuery, tvResultfor,
          tvSearchPanelTitle);
    }
    // Converts the numeric ID to its full resource name (package:id/entry). For example, if
    // et_search is absent, id still holds R.id.et_search and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whichever caller ran inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

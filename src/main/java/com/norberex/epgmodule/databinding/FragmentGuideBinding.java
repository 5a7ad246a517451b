/*
 * Binds the fragment_guide layout to 40 typed child-view fields plus a private ConstraintLayout
 * root, so code using the screen reads its views directly from one object. Both inflate methods
 * create the view tree from the layout and then call bind, which can also be used on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the object only
 * when every lookup succeeds; the first absent id ends the search and is reported in a
 * NullPointerException. All fields are final, so they never change after construction.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.epgmodule.epgUtil.CircularToggleButton;
import com.norberex.epgmodule.R;

public final class FragmentGuideBinding implements ViewBinding {
  /**
   * The view passed to bind, held as ConstraintLayout after the cast there and returned by
   * getRoot. It is not among the public fields, so callers reach it only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with CircularToggleButton from the epgUtil package, so the view under id
   * circularToggle must be that class or a subclass of it. A view of another class makes bind fail
   * with ClassCastException at the assignment rather than with the missing-view message.
   */
  @NonNull
  public final CircularToggleButton circularToggle;

  @NonNull
  public final LinearLayout containerFilter;

  /**
   * Held as ConstraintLayout, the same type as the root, but found by the id container_info rather
   * than being the root itself.
   */
  @NonNull
  public final ConstraintLayout containerInfo;

  /**
   * Held as the AndroidX CardView, so the element under cv_img must be that widget or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView cvImg;

  @NonNull
  public final FrameLayout flHomeContainer;

  @NonNull
  public final ImageView imDetail;

  @NonNull
  public final ImageView ivBroadcasters;

  @NonNull
  public final ImageView ivClearFilter;

  @NonNull
  public final ImageView ivDolby;

  @NonNull
  public final ImageView ivGenre;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout layoutBroadcasters;

  @NonNull
  public final LinearLayout layoutClearFilter;

  @NonNull
  public final LinearLayout layoutGenre;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llHDFilter;

  @NonNull
  public final LinearLayout llLanAgeGenre;

  /**
   * The only ProgressBar in the binding; like the other fields it is looked up once in bind and
   * never re-read if the layout changes later.
   */
  @NonNull
  public final ProgressBar pbHome;

  @NonNull
  public final TextView tvBroadcasters;

  @NonNull
  public final TextView tvBroadcastersSelected;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvGenreSelected;

  @NonNull
  public final TextView tvHdAll;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageRemote;

  @NonNull
  public final TextView tvLanguageSelected;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any widget class under viewDummy satisfies bind, and only a missing id
   * makes that lookup fail.
   */
  @NonNull
  public final View viewDummy;

  /**
   * Takes the root and then 40 views in declaration order. There are 9 ImageView, 10 LinearLayout
   * and 15 TextView arguments, so two same-typed views swapped here or at the call in bind would
   * still compile; keep the order identical in both places.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularToggleButton circularToggle, @NonNull LinearLayout containerFilter,
      @NonNull ConstraintLayout containerInfo, @NonNull CardView cvImg,
      @NonNull FrameLayout flHomeContainer, @NonNull ImageView imDetail,
      @NonNull ImageView ivBroadcasters, @NonNull ImageView ivClearFilter,
      @NonNull ImageView ivDolby, @NonNull ImageView ivGenre, @NonNull ImageView ivHd,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivSearch, @NonNull ImageView ivTitle,
      @NonNull LinearLayout layoutBroadcasters, @NonNull LinearLayout layoutClearFilter,
      @NonNull LinearLayout layoutGenre, @NonNull LinearLayout layoutInfo,
      @NonNull LinearLayout layoutLanguage, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llHDFilter,
      @NonNull LinearLayout llLanAgeGenre, @NonNull ProgressBar pbHome,
      @NonNull TextView tvBroadcasters, @NonNull TextView tvBroadcastersSelected,
      @NonNull TextView tvChannelName, @NonNull TextView tvClearFilter,
      @NonNull TextView tvDescription, @NonNull TextView tvGenre, @NonNull TextView tvGenreSelected,
      @NonNull TextView tvHdAll, @NonNull TextView tvLanguage, @NonNull TextView tvLanguageRemote,
      @NonNull TextView tvLanguageSelected, @NonNull TextView tvPrice, @NonNull TextView tvSearch,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewDummy) {
    // Plain stores with no checks; the non-null guarantee comes from bind, the only caller.
    this.rootView = rootView;
    this.circularToggle = circularToggle;
    this.containerFilter = containerFilter;
    this.containerInfo = containerInfo;
    this.cvImg = cvImg;
    this.flHomeContainer = flHomeContainer;
    this.imDetail = imDetail;
    this.ivBroadcasters = ivBroadcasters;
    this.ivClearFilter = ivClearFilter;
    this.ivDolby = ivDolby;
    this.ivGenre = ivGenre;
    this.ivHd = ivHd;
    this.ivLanguage = ivLanguage;
    this.ivSearch = ivSearch;
    this.ivTitle = ivTitle;
    this.layoutBroadcasters = layoutBroadcasters;
    this.layoutClearFilter = layoutClearFilter;
    this.layoutGenre = layoutGenre;
    this.layoutInfo = layoutInfo;
    this.layoutLanguage = layoutLanguage;
    this.layoutSearch = layoutSearch;
    this.linearLayout = linearLayout;
    this.llHDFilter = llHDFilter;
    this.llLanAgeGenre = llLanAgeGenre;
    this.pbHome = pbHome;
    this.tvBroadcasters = tvBroadcasters;
    this.tvBroadcastersSelected = tvBroadcastersSelected;
    this.tvChannelName = tvChannelName;
    this.tvClearFilter = tvClearFilter;
    this.tvDescription = tvDescription;
    this.tvGenre = tvGenre;
    this.tvGenreSelected = tvGenreSelected;
    this.tvHdAll = tvHdAll;
    this.tvLanguage = tvLanguage;
    this.tvLanguageRemote = tvLanguageRemote;
    this.tvLanguageSelected = tvLanguageSelected;
    this.tvPrice = tvPrice;
    this.tvSearch = tvSearch;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewDummy = viewDummy;
  }

  /**
   * Returns the root with its ConstraintLayout type, narrowing the View return type of
   * ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut form with no parent and no attaching, so the root's layout_ attributes are not turned
   * into LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching LayoutParams, and attaching
    // is always false there. Attaching, when asked for, is done by addView, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Searches in field order across 40 lookups. For example, if both iv_dolby and tv_time are
    // absent, id ends as iv_dolby, because its check comes first and the break skips the rest.
    missingId: {
      id = R.id.circularToggle;
      CircularToggleButton circularToggle = ViewBindings.findChildViewById(rootView, id);
      if (circularToggle == null) {
        break missingId;
      }

      id = R.id.container_filter;
      LinearLayout containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.container_info;
      // Unlike the two LinearLayout lookups around it, this one needs a ConstraintLayout under
      // container_info.
      ConstraintLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.cv_img;
      CardView cvImg = ViewBindings.findChildViewById(rootView, id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.fl_home_container;
      FrameLayout flHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flHomeContainer == null) {
        break missingId;
      }

      id = R.id.im_detail;
      ImageView imDetail = ViewBindings.findChildViewById(rootView, id);
      if (imDetail == null) {
        break missingId;
      }

      // Ids are matched exactly as named in the resources, mixing camel case such as
      // ivBroadcasters with snake case such as iv_clear_filter. Renaming one in the layout leaves
      // the matching R.id reference here unresolved.
      id = R.id.ivBroadcasters;
      ImageView ivBroadcasters = ViewBindings.findChildViewById(rootView, id);
      if (ivBroadcasters == null) {
        break missingId;
      }

      id = R.id.iv_clear_filter;
      ImageView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFilter == null) {
        break missingId;
      }

      id = R.id.iv_dolby;
      ImageView ivDolby = ViewBindings.findChildViewById(rootView, id);
      if (ivDolby == null) {
        break missingId;
      }

      id = R.id.iv_genre;
      ImageView ivGenre = ViewBindings.findChildViewById(rootView, id);
      if (ivGenre == null) {
        break missingId;
      }

      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layoutBroadcasters;
      LinearLayout layoutBroadcasters = ViewBindings.findChildViewById(rootView, id);
      if (layoutBroadcasters == null) {
        break missingId;
      }

      id = R.id.layout_clear_filter;
      LinearLayout layoutClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearFilter == null) {
        break missingId;
      }

      id = R.id.layout_genre;
      LinearLayout layoutGenre = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenre == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Field llHDFilter comes from id ll_HD_filter and keeps the capital letters of the id.
      id = R.id.ll_HD_filter;
      LinearLayout llHDFilter = ViewBindings.findChildViewById(rootView, id);
      if (llHDFilter == null) {
        break missingId;
      }

      id = R.id.ll_lan_age_genre;
      LinearLayout llLanAgeGenre = ViewBindings.findChildViewById(rootView, id);
      if (llLanAgeGenre == null) {
        break missingId;
      }

      id = R.id.pb_home;
      ProgressBar pbHome = ViewBindings.findChildViewById(rootView, id);
      if (pbHome == null) {
        break missingId;
      }

      // tvBroadcasters and tvBroadcastersSelected are looked up under separate ids, so each must
      // exist on its own; one being present does not satisfy the other.
      id = R.id.tvBroadcasters;
      TextView tvBroadcasters = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcasters == null) {
        break missingId;
      }

      id = R.id.tvBroadcastersSelected;
      TextView tvBroadcastersSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastersSelected == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_clear_filter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_genre_selected;
      TextView tvGenreSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvGenreSelected == null) {
        break missingId;
      }

      id = R.id.tv_hd_all;
      TextView tvHdAll = ViewBindings.findChildViewById(rootView, id);
      if (tvHdAll == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // tv_language_remote is a third TextView beside tv_language and tv_language_selected, and
      // all three are required.
      id = R.id.tv_language_remote;
      TextView tvLanguageRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageRemote == null) {
        break missingId;
      }

      id = R.id.tv_language_selected;
      TextView tvLanguageSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelected == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check, so a missing viewDummy is reported only when every earlier id was
      // found.
      id = R.id.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned a view. The cast still throws ClassCastException
      // if rootView itself is not a ConstraintLayout, even though every child was found.
      return new FragmentGuideBinding((ConstraintLayout) rootView, circularToggle, containerFilter,
          containerInfo, cvImg, flHomeContainer, imDetail, ivBroadcasters, ivClearFilter, ivDolby,
          ivGenre, ivHd, ivLanguage, ivSearch, ivTitle, layoutBroadcasters, layoutClearFilter,
          layoutGenre, layoutInfo, layoutLanguage, layoutSearch, linearLayout, llHDFilter,
          llLanAgeGenre, pbHome, tvBroadcasters, tvBroadcastersSelected, tvChannelName,
          tvClearFilter, tvDescription, tvGenre, tvGenreSelected, tvHdAll, tvLanguage,
          tvLanguageRemote, tvLanguageSelected, tvPrice, tvSearch, tvTime, tvTitle, viewDummy);
    }
    // Turns the first missing id into its package:type/entry resource name, so the message is
    // Missing required view with ID: followed by that name, e.g. ending in id/pb_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the search_dialog layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up every required child by id and fails with an exception naming the first one
 * it cannot find. Otherwise it passes all of them to the private constructor. A binding is built
 * only once all twenty-two children are found, so every public field is set and final, and getRoot
 * returns the same ConstraintLayout that bind received.
 */
package com.norberex.epgmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norberex.epgmodule.R;

/**
 * Implements ViewBinding so that code knowing only the interface can still reach the root view
 * through getRoot.
 */
public final class SearchDialogBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed only through getRoot, unlike the child views,
   * which are public final fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView broadTxtTv;

  @NonNull
  public final TextView genreTxtTv;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final TextView langTxtTv;

  @NonNull
  public final ConstraintLayout layoutSearchContainer;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final LinearLayout llSearchbar;

  @NonNull
  public final LinearLayout llSelectedFilters;

  @NonNull
  public final LinearLayout llSpace;

  @NonNull
  public final LinearLayout lspecialkeyHolder;

  @NonNull
  public final RecyclerView rvAlphabets;

  @NonNull
  public final RecyclerView rvChips;

  @NonNull
  public final RecyclerView rvNumbers;

  @NonNull
  public final TextView selectedBroadCast;

  @NonNull
  public final TextView selectedGenre;

  @NonNull
  public final TextView selectedLang;

  @NonNull
  public final TextView tvSearchFilter;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the view tree; the constructor itself performs no null checks and just stores
   * each reference.
   */
  private SearchDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView broadTxtTv,
      @NonNull TextView genreTxtTv, @NonNull ImageView ivClear, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMic, @NonNull ImageView ivSpace, @NonNull TextView langTxtTv,
      @NonNull ConstraintLayout layoutSearchContainer, @NonNull LinearLayout llClear,
      @NonNull LinearLayout llDelete, @NonNull ConstraintLayout llSearch,
      @NonNull LinearLayout llSearchbar, @NonNull LinearLayout llSelectedFilters,
      @NonNull LinearLayout llSpace, @NonNull LinearLayout lspecialkeyHolder,
      @NonNull RecyclerView rvAlphabets, @NonNull RecyclerView rvChips,
      @NonNull RecyclerView rvNumbers, @NonNull TextView selectedBroadCast,
      @NonNull TextView selectedGenre, @NonNull TextView selectedLang,
      @NonNull TextView tvSearchFilter) {
    this.rootView = rootView;
    this.broadTxtTv = broadTxtTv;
    this.genreTxtTv = genreTxtTv;
    this.ivClear = ivClear;
    this.ivDelete = ivDelete;
    this.ivMic = ivMic;
    this.ivSpace = ivSpace;
    this.langTxtTv = langTxtTv;
    this.layoutSearchContainer = layoutSearchContainer;
    this.llClear = llClear;
    this.llDelete = llDelete;
    this.llSearch = llSearch;
    this.llSearchbar = llSearchbar;
    this.llSelectedFilters = llSelectedFilters;
    this.llSpace = llSpace;
    this.lspecialkeyHolder = lspecialkeyHolder;
    this.rvAlphabets = rvAlphabets;
    this.rvChips = rvChips;
    this.rvNumbers = rvNumbers;
    this.selectedBroadCast = selectedBroadCast;
    this.selectedGenre = selectedGenre;
    this.selectedLang = selectedLang;
    this.tvSearchFilter = tvSearchFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the root element of search_dialog are not
    // resolved against any container, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that inflate returns the layout's own root rather
    // than the parent, while the parent, when given, is still used to build layout parameters for
    // that root.
    View root = inflater.inflate(R.layout.search_dialog, parent, false);
    // Attaching is done by hand afterwards; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks any required child.
    return bind(root);
  }

  @NonNull
  public static SearchDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child; id then holds the missing view's id.
    int id;
    // Labeled block: any failed lookup breaks out of it, which skips the constructor call and
    // falls through to the error path below; reaching the return means all 22 lookups succeeded.
    missingId: {
      // Views are checked in this fixed order, so when several are missing only the first in this
      // sequence is reported; for example, if both iv_mic and rv_chips are absent, the message
      // names iv_mic.
      id = R.id.broadTxtTv;
      TextView broadTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (broadTxtTv == null) {
        break missingId;
      }

      id = R.id.genreTxtTv;
      TextView genreTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (genreTxtTv == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_space;
      ImageView ivSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSpace == null) {
        break missingId;
      }

      id = R.id.langTxtTv;
      TextView langTxtTv = ViewBindings.findChildViewById(rootView, id);
      if (langTxtTv == null) {
        break missingId;
      }

      id = R.id.layout_search_container;
      ConstraintLayout layoutSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchContainer == null) {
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

      id = R.id.ll_search;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_searchbar;
      LinearLayout llSearchbar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchbar == null) {
        break missingId;
      }

      id = R.id.llSelectedFilters;
      LinearLayout llSelectedFilters = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedFilters == null) {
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

      id = R.id.rv_alphabets;
      RecyclerView rvAlphabets = ViewBindings.findChildViewById(rootView, id);
      if (rvAlphabets == null) {
        break missingId;
      }

      id = R.id.rv_chips;
      RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
      if (rvChips == null) {
        break missingId;
      }

      id = R.id.rv_numbers;
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.selectedBroadCast;
      TextView selectedBroadCast = ViewBindings.findChildViewById(rootView, id);
      if (selectedBroadCast == null) {
        break missingId;
      }

      id = R.id.selectedGenre;
      TextView selectedGenre = ViewBindings.findChildViewById(rootView, id);
      if (selectedGenre == null) {
        break missingId;
      }

      id = R.id.selectedLang;
      TextView selectedLang = ViewBindings.findChildViewById(rootView, id);
      if (selectedLang == null) {
        break missingId;
      }

      id = R.id.tv_search_filter;
      TextView tvSearchFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFilter == null) {
        break missingId;
      }

      // The cast assumes the given root is itself a ConstraintLayout; any other view type fails
      // here with ClassCastException even when every child was found.
      return new SearchDialogBinding((ConstraintLayout) rootView, broadTxtTv, genreTxtTv, ivClear,
          ivDelete, ivMic, ivSpace, langTxtTv, layoutSearchContainer, llClear, llDelete, llSearch,
          llSearchbar, llSelectedFilters, llSpace, lspecialkeyHolder, rvAlphabets, rvChips,
          rvNumbers, selectedBroadCast, selectedGenre, selectedLang, tvSearchFilter);
    }
    // Turns the numeric id left from the failed lookup into its full resource name (package, type
    // and entry), so the message points at the layout entry rather than at an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers cannot tell it apart by type from other null
    // failures; only the message text identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

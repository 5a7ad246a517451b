/*
 * Binds the home screen layout to typed view references. Both inflate overloads build the tree
 * from R.layout.fragment_home and pass its root to bind. bind looks up nineteen child views by ID
 * in a fixed order and hands them, with the root cast to ConstraintLayout, to the private
 * constructor. All fields are final and set once, so an instance keeps the same views for its
 * whole life. If any lookup finds nothing, bind stops at that point and throws, so a caller gets
 * either every view or an exception.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;
import com.project.onnetplayer.ui.home.CustomRecyclerViewEndStop;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentRecTxt;

  @NonNull
  public final TextView favouriteTxt;

  @NonNull
  public final TextView hybridRecTxt;

  @NonNull
  public final ImageView imExit;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final TextView recentTxtView;

  @NonNull
  public final RecyclerView rvFavourite;

  @NonNull
  public final RecyclerView rvHybridContents;

  @NonNull
  public final RecyclerView rvLeftMenu;

  /**
   * Typed as the project's CustomRecyclerViewEndStop, not a plain RecyclerView, so the view with
   * ID rv_quick_link must be that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomRecyclerViewEndStop rvQuickLink;

  @NonNull
  public final RecyclerView rvRecentChannels;

  @NonNull
  public final RecyclerView rvRecommendContents;

  @NonNull
  public final RecyclerView rvSessionContents;

  @NonNull
  public final FrameLayout sessionContentsWrapper;

  @NonNull
  public final View sessionGradientFade;

  @NonNull
  public final TextView sessionRecTxt;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvExit;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; it only stores references and does no lookup of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentRecTxt,
      @NonNull TextView favouriteTxt, @NonNull TextView hybridRecTxt, @NonNull ImageView imExit,
      @NonNull LinearLayout llExit, @NonNull TextView recentTxtView,
      @NonNull RecyclerView rvFavourite, @NonNull RecyclerView rvHybridContents,
      @NonNull RecyclerView rvLeftMenu, @NonNull CustomRecyclerViewEndStop rvQuickLink,
      @NonNull RecyclerView rvRecentChannels, @NonNull RecyclerView rvRecommendContents,
      @NonNull RecyclerView rvSessionContents, @NonNull FrameLayout sessionContentsWrapper,
      @NonNull View sessionGradientFade, @NonNull TextView sessionRecTxt, @NonNull TextView textView,
      @NonNull TextView textView3, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.contentRecTxt = contentRecTxt;
    this.favouriteTxt = favouriteTxt;
    this.hybridRecTxt = hybridRecTxt;
    this.imExit = imExit;
    this.llExit = llExit;
    this.recentTxtView = recentTxtView;
    this.rvFavourite = rvFavourite;
    this.rvHybridContents = rvHybridContents;
    this.rvLeftMenu = rvLeftMenu;
    this.rvQuickLink = rvQuickLink;
    this.rvRecentChannels = rvRecentChannels;
    this.rvRecommendContents = rvRecommendContents;
    this.rvSessionContents = rvSessionContents;
    this.sessionContentsWrapper = sessionContentsWrapper;
    this.sessionGradientFade = sessionGradientFade;
    this.sessionRecTxt = sessionRecTxt;
    this.textView = textView;
    this.textView3 = textView3;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attachToRoot false, so the root gets layout parameters that
    // suit parent, then adds it by hand only when asked. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block can
    // name the view that was absent.
    int id;
    // Labeled block used as a single failure exit: any failed lookup breaks out, skips the
    // constructor call and falls through to the throw.
    missingId: {
      id = R.id.contentRecTxt;
      // findChildViewById searches the children of rootView for the ID and returns null when none
      // matches. Because the checks run in this order, if several views are absent only the first
      // one in the sequence is reported.
      TextView contentRecTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentRecTxt == null) {
        break missingId;
      }

      id = R.id.favouriteTxt;
      TextView favouriteTxt = ViewBindings.findChildViewById(rootView, id);
      if (favouriteTxt == null) {
        break missingId;
      }

      id = R.id.hybridRecTxt;
      TextView hybridRecTxt = ViewBindings.findChildViewById(rootView, id);
      if (hybridRecTxt == null) {
        break missingId;
      }

      id = R.id.im_exit;
      ImageView imExit = ViewBindings.findChildViewById(rootView, id);
      if (imExit == null) {
        break missingId;
      }

      id = R.id.ll_exit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.recentTxtView;
      TextView recentTxtView = ViewBindings.findChildViewById(rootView, id);
      if (recentTxtView == null) {
        break missingId;
      }

      id = R.id.rvFavourite;
      RecyclerView rvFavourite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavourite == null) {
        break missingId;
      }

      id = R.id.rvHybridContents;
      RecyclerView rvHybridContents = ViewBindings.findChildViewById(rootView, id);
      if (rvHybridContents == null) {
        break missingId;
      }

      id = R.id.rv_left_menu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
        break missingId;
      }

      id = R.id.rv_quick_link;
      CustomRecyclerViewEndStop rvQuickLink = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickLink == null) {
        break missingId;
      }

      id = R.id.rvRecentChannels;
      RecyclerView rvRecentChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentChannels == null) {
        break missingId;
      }

      id = R.id.rvRecommendContents;
      RecyclerView rvRecommendContents = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendContents == null) {
        break missingId;
      }

      id = R.id.rvSessionContents;
      RecyclerView rvSessionContents = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionContents == null) {
        break missingId;
      }

      id = R.id.sessionContentsWrapper;
      FrameLayout sessionContentsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (sessionContentsWrapper == null) {
        break missingId;
      }

      id = R.id.sessionGradientFade;
      View sessionGradientFade = ViewBindings.findChildViewById(rootView, id);
      if (sessionGradientFade == null) {
        break missingId;
      }

      id = R.id.sessionRecTxt;
      TextView sessionRecTxt = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecTxt == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout's top
      // element is a ConstraintLayout and throws ClassCastException for any other root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, contentRecTxt, favouriteTxt,
          hybridRecTxt, imExit, llExit, recentTxtView, rvFavourite, rvHybridContents, rvLeftMenu,
          rvQuickLink, rvRecentChannels, rvRecommendContents, rvSessionContents,
          sessionContentsWrapper, sessionGradientFade, sessionRecTxt, textView, textView3, tvExit);
    }
    // getResourceName turns the saved integer back into its full resource name. For example, if
    // only tv_exit were absent, id would still hold R.id.tv_exit here and the message would end
    // with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException carrying that name, so the failure
    // surfaces at bind time and never as a null field in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_channel_number layout under a LinearLayout root. It exposes a number-display
 * row, two RecyclerViews, two text views and a plain View. The inflate overloads build the tree
 * and call bind, which resolves the six children in a fixed order. bind either returns a binding
 * with every field non-null or throws naming the first ID it could not resolve.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class FragmentChannelNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNumberDisplay;

  @NonNull
  public final RecyclerView rvChKeyboard;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final TextView tvChList;

  @NonNull
  public final TextView tvNoChannelFound;

  @NonNull
  public final View viewCursor;

  private FragmentChannelNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNumberDisplay, @NonNull RecyclerView rvChKeyboard,
      @NonNull RecyclerView rvChannelList, @NonNull TextView tvChList,
      @NonNull TextView tvNoChannelFound, @NonNull View viewCursor) {
    this.rootView = rootView;
    this.llNumberDisplay = llNumberDisplay;
    this.rvChKeyboard = rvChKeyboard;
    this.rvChannelList = rvChannelList;
    this.tvChList = tvChList;
    this.tvNoChannelFound = tvNoChannelFound;
    this.viewCursor = viewCursor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attaching is decided below, where a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this labelled block to the error path, carrying the last ID assigned before
    // the failed lookup.
    missingId: {
      id = R.id.llNumberDisplay;
      // Lookups proceed as number display, keyboard list, channel list, list label, not-found
      // text, cursor. If both RecyclerViews were missing, the keyboard's ID would be reported
      // because it is checked first.
      LinearLayout llNumberDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llNumberDisplay == null) {
        break missingId;
      }

      id = R.id.rv_ch_keyboard;
      RecyclerView rvChKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (rvChKeyboard == null) {
        break missingId;
      }

      id = R.id.rvChannelList;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.tvChList;
      TextView tvChList = ViewBindings.findChildViewById(rootView, id);
      if (tvChList == null) {
        break missingId;
      }

      id = R.id.tvNoChannelFound;
      TextView tvNoChannelFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChannelFound == null) {
        break missingId;
      }

      id = R.id.viewCursor;
      // The cursor is typed as a plain View, so only base View operations are available through
      // its field.
      View viewCursor = ViewBindings.findChildViewById(rootView, id);
      if (viewCursor == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must be a LinearLayout for this cast and for getRoot's
      // return type.
      return new FragmentChannelNumberBinding((LinearLayout) rootView, llNumberDisplay,
          rvChKeyboard, rvChannelList, tvChList, tvNoChannelFound, viewCursor);
    }
    // Resolves the failing ID to its resource name so the thrown exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

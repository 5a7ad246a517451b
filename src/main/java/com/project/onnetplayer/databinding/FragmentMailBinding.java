/*
 * Binds the notification screen layout to typed view references. Both inflate overloads build the
 * tree from R.layout.fragment_mail and pass its root to bind. bind finds nine child views by ID in
 * a fixed order and stores them in final fields through the private constructor. If any lookup
 * comes back empty, bind stops there and throws with that view's resource name, so a returned
 * binding never holds a null view.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

public final class FragmentMailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout notificationDetailsLayout;

  /**
   * Leanback BrowseFrameLayout; the view with ID notificationFrame must be of this class or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BrowseFrameLayout notificationFrame;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root even though both share a type.
   */
  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final TextView tvNoNotifications;

  @NonNull
  public final TextView tvNodateSearch;

  @NonNull
  public final TextView tvNotificationDate;

  @NonNull
  public final TextView tvNotificationDesc;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvNotifications;

  /**
   * Private, so only bind creates instances, and only after each argument has passed its null
   * check.
   */
  private FragmentMailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout notificationDetailsLayout,
      @NonNull BrowseFrameLayout notificationFrame,
      @NonNull ConstraintLayout notificationLayout, @NonNull TextView tvNoNotifications,
      @NonNull TextView tvNodateSearch, @NonNull TextView tvNotificationDate,
      @NonNull TextView tvNotificationDesc, @NonNull TextView tvNotificationTitle,
      @NonNull TextView tvNotifications) {
    this.rootView = rootView;
    this.notificationDetailsLayout = notificationDetailsLayout;
    this.notificationFrame = notificationFrame;
    this.notificationLayout = notificationLayout;
    this.tvNoNotifications = tvNoNotifications;
    this.tvNodateSearch = tvNodateSearch;
    this.tvNotificationDate = tvNotificationDate;
    this.tvNotificationDesc = tvNotificationDesc;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvNotifications = tvNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-specific layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned instead of parent, then added to parent only
    // on request. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping construction and reaching the throw
    // below with id still set to the missing view's ID.
    missingId: {
      id = R.id.notificationDetailsLayout;
      LinearLayout notificationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.notificationFrame;
      BrowseFrameLayout notificationFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrame == null) {
        break missingId;
      }

      id = R.id.notificationLayout;
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.tvNoNotifications;
      TextView tvNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotifications == null) {
        break missingId;
      }

      // The XML ID is tv_nodate_search while the field is tvNodateSearch; an error message would
      // show the XML form.
      id = R.id.tv_nodate_search;
      TextView tvNodateSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNodateSearch == null) {
        break missingId;
      }

      id = R.id.tvNotificationDate;
      TextView tvNotificationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDate == null) {
        break missingId;
      }

      id = R.id.tvNotificationDesc;
      TextView tvNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationDesc == null) {
        break missingId;
      }

      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tvNotifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentMailBinding((ConstraintLayout) rootView, notificationDetailsLayout,
          notificationFrame, notificationLayout, tvNoNotifications, tvNodateSearch,
          tvNotificationDate, tvNotificationDesc, tvNotificationTitle, tvNotifications);
    }
    // Converts the last attempted ID into its resource name, so the exception names the exact view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

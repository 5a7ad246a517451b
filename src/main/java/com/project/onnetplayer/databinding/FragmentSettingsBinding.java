/*
 * Gives typed references to the 24 required views of the settings layout, which holds text views,
 * a checkbox, image views and nested layouts. Both inflate overloads build the view tree and then
 * call bind. bind looks up each ID in turn and either builds the immutable binding or throws
 * naming the first ID it could not find. getRoot returns the bound ConstraintLayout.
 */
package com.project.onnetplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.project.onnetplayer.R;

/**
 * Instances exist only through bind, so every public field refers to a view that was found in the
 * bound tree.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Never null. It is set from the cast in bind, so the layout's top element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Names that start with a capital, such as CASId and Version, match their layout IDs exactly
   * (R.id.CASId, R.id.Version); other fields such as cbChanelList come from snake_case IDs like
   * cb_chanel_list.
   */
  @NonNull
  public final TextView CASId;

  @NonNull
  public final TextView CDNIP;

  @NonNull
  public final TextView STBId;

  @NonNull
  public final TextView SubscriberId;

  @NonNull
  public final TextView Version;

  @NonNull
  public final ImageView brandLogo;

  /**
   * The only CheckBox here. Its checked state lives in the view itself, and the binding does not
   * store or mirror it.
   */
  @NonNull
  public final CheckBox cbChanelList;

  @NonNull
  public final TextView deviceId;

  @NonNull
  public final ImageView imExit;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llSettings;

  /**
   * Because lookups skip the root itself, this is a nested ConstraintLayout distinct from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView tvCASId;

  @NonNull
  public final TextView tvCDN;

  @NonNull
  public final TextView tvCDNId;

  @NonNull
  public final TextView tvChannelList;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvRegionIdData;

  @NonNull
  public final TextView tvSTBId;

  @NonNull
  public final TextView tvSubscriberId;

  @NonNull
  public final TextView tvSystemNotifications;

  @NonNull
  public final TextView tvUpdateApp;

  @NonNull
  public final TextView tvVersion;

  /**
   * All arguments come from bind after their null checks, so the constructor only stores them.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView CASId,
      @NonNull TextView CDNIP, @NonNull TextView STBId, @NonNull TextView SubscriberId,
      @NonNull TextView Version, @NonNull ImageView brandLogo, @NonNull CheckBox cbChanelList,
      @NonNull TextView deviceId, @NonNull ImageView imExit, @NonNull LinearLayout llExit,
      @NonNull LinearLayout llSettings, @NonNull ConstraintLayout settingsLayout,
      @NonNull TextView tvCASId, @NonNull TextView tvCDN, @NonNull TextView tvCDNId,
      @NonNull TextView tvChannelList, @NonNull TextView tvDeviceId, @NonNull TextView tvExit,
      @NonNull TextView tvRegionIdData, @NonNull TextView tvSTBId,
      @NonNull TextView tvSubscriberId, @NonNull TextView tvSystemNotifications,
      @NonNull TextView tvUpdateApp, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.CASId = CASId;
    this.CDNIP = CDNIP;
    this.STBId = STBId;
    this.SubscriberId = SubscriberId;
    this.Version = Version;
    this.brandLogo = brandLogo;
    this.cbChanelList = cbChanelList;
    this.deviceId = deviceId;
    this.imExit = imExit;
    this.llExit = llExit;
    this.llSettings = llSettings;
    this.settingsLayout = settingsLayout;
    this.tvCASId = tvCASId;
    this.tvCDN = tvCDN;
    this.tvCDNId = tvCDNId;
    this.tvChannelList = tvChannelList;
    this.tvDeviceId = tvDeviceId;
    this.tvExit = tvExit;
    this.tvRegionIdData = tvRegionIdData;
    this.tvSTBId = tvSTBId;
    this.tvSubscriberId = tvSubscriberId;
    this.tvSystemNotifications = tvSystemNotifications;
    this.tvUpdateApp = tvUpdateApp;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the stored root itself, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root's layout_ attributes produce no
   * LayoutParams at inflation time.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is used directly in addView.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams that fit that
    // parent while leaving the addView call to this method.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // The root is attached before bind runs, so a bind failure leaves the root already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given root must be a ConstraintLayout and must contain every one of these IDs among its
   * descendants; otherwise this method throws.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Holds the most recent lookup ID so that the failure path after the block can report it.
    int id;
    // A null result at any step leaves this block. Success returns from inside, so the lines after
    // the block run only on failure.
    missingId: {
      id = R.id.CASId;
      // The search order follows the field order, so the first absent ID in this sequence is the
      // one reported, even if later ones are also missing.
      TextView CASId = ViewBindings.findChildViewById(rootView, id);
      if (CASId == null) {
        break missingId;
      }

      id = R.id.CDNIP;
      TextView CDNIP = ViewBindings.findChildViewById(rootView, id);
      if (CDNIP == null) {
        break missingId;
      }

      id = R.id.STBId;
      TextView STBId = ViewBindings.findChildViewById(rootView, id);
      if (STBId == null) {
        break missingId;
      }

      id = R.id.SubscriberId;
      TextView SubscriberId = ViewBindings.findChildViewById(rootView, id);
      if (SubscriberId == null) {
        break missingId;
      }

      id = R.id.Version;
      TextView Version = ViewBindings.findChildViewById(rootView, id);
      if (Version == null) {
        break missingId;
      }

      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.cb_chanel_list;
      CheckBox cbChanelList = ViewBindings.findChildViewById(rootView, id);
      if (cbChanelList == null) {
        break missingId;
      }

      id = R.id.deviceId;
      TextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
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

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      ConstraintLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.tvCASId;
      TextView tvCASId = ViewBindings.findChildViewById(rootView, id);
      if (tvCASId == null) {
        break missingId;
      }

      id = R.id.tv_CDN;
      TextView tvCDN = ViewBindings.findChildViewById(rootView, id);
      if (tvCDN == null) {
        break missingId;
      }

      id = R.id.tvCDNId;
      TextView tvCDNId = ViewBindings.findChildViewById(rootView, id);
      if (tvCDNId == null) {
        break missingId;
      }

      id = R.id.tv_channel_list;
      TextView tvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelList == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_region_id_data;
      TextView tvRegionIdData = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionIdData == null) {
        break missingId;
      }

      id = R.id.tvSTBId;
      TextView tvSTBId = ViewBindings.findChildViewById(rootView, id);
      if (tvSTBId == null) {
        break missingId;
      }

      id = R.id.tvSubscriberId;
      TextView tvSubscriberId = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriberId == null) {
        break missingId;
      }

      id = R.id.tvSystemNotifications;
      TextView tvSystemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotifications == null) {
        break missingId;
      }

      id = R.id.tvUpdateApp;
      TextView tvUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateApp == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root cast happens only at this point; a root of another type fails with
      // ClassCastException after all lookups have passed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, CASId, CDNIP, STBId,
          SubscriberId, Version, brandLogo, cbChanelList, deviceId, imExit, llExit, llSettings,
          settingsLayout, tvCASId, tvCDN, tvCDNId, tvChannelList, tvDeviceId, tvExit, tvRegionIdData,
          tvSTBId, tvSubscriberId, tvSystemNotifications, tvUpdateApp, tvVersion);
    }
    // Resolves the failing numeric ID to its package:id/entry name. If tvVersion alone is missing,
    // id still holds R.id.tvVersion and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here and propagates to the code that called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

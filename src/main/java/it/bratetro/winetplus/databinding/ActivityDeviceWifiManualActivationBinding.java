/*
 * Holds typed references to the views of the activity_device_wifi_manual_activation layout: an app
 * bar, two text views for cloud status and SSID, a button that opens Wi-Fi settings, and a
 * progress element. The inflate methods hand their inflated root to bind, which checks the five
 * children in a fixed order, stops at the first absent one and throws a NullPointerException
 * naming it.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

public final class ActivityDeviceWifiManualActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView cloudConnectionStatus;

  @NonNull
  public final TextView deviceSsid;

  @NonNull
  public final MaterialButton openWiFiSettings;

  /**
   * Declared as a RelativeLayout even though its name says progress bar. The layout has to give
   * this id to a RelativeLayout, or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout progressBar;

  private ActivityDeviceWifiManualActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView cloudConnectionStatus,
      @NonNull TextView deviceSsid, @NonNull MaterialButton openWiFiSettings,
      @NonNull RelativeLayout progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cloudConnectionStatus = cloudConnectionStatus;
    this.deviceSsid = deviceSsid;
    this.openWiFiSettings = openWiFiSettings;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWifiManualActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and the caller has to add it to a hierarchy before it shows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWifiManualActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the next step, so bind
    // always receives the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_wifi_manual_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWifiManualActivationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cloudConnectionStatus;
      // Lookups run in declaration order, so if both text views are missing, the error names
      // cloudConnectionStatus, the first one checked.
      TextView cloudConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (cloudConnectionStatus == null) {
        break missingId;
      }

      id = R.id.deviceSsid;
      TextView deviceSsid = ViewBindings.findChildViewById(rootView, id);
      if (deviceSsid == null) {
        break missingId;
      }

      id = R.id.openWiFiSettings;
      MaterialButton openWiFiSettings = ViewBindings.findChildViewById(rootView, id);
      if (openWiFiSettings == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The declared type of this local drives the cast inside findChildViewById. A view of
      // another class under this id throws ClassCastException at this line.
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast fail even after all five children were
      // found.
      return new ActivityDeviceWifiManualActivationBinding((RelativeLayout) rootView, appBarLayout,
          cloudConnectionStatus, deviceSsid, openWiFiSettings, progressBar);
    }
    // getResourceName turns the failing id back into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_info layout to five typed child views plus its LinearLayout root. inflate
 * creates the tree without a parent, attaches it only on request, and hands it to bind, which
 * finds each child by id and returns a binding only when all five are present.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the info screen layout: the value texts for the app version, the
 * user, the connection and the cloud status. Every field is non-null once built.
 */
public final class ActivityInfoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView cloudConnectionStatus;

  @NonNull
  public final TextView connectionInfo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView userName;

  private ActivityInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView cloudConnectionStatus, @NonNull TextView connectionInfo,
      @NonNull MaterialToolbar toolbar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.cloudConnectionStatus = cloudConnectionStatus;
    this.connectionInfo = connectionInfo;
    this.toolbar = toolbar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached root whose own layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    // addView needs a non-null parent; passing attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Views are checked in this order; the first absent one is the id reported in the exception.
      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cloud_connection_status;
      TextView cloudConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (cloudConnectionStatus == null) {
        break missingId;
      }

      id = R.id.connection_info;
      TextView connectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectionInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityInfoBinding((LinearLayout) rootView, appVersion, cloudConnectionStatus,
          connectionInfo, toolbar, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

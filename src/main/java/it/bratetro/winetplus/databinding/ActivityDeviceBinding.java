/*
 * Holds typed references to the views of the activity_device layout: an app bar, a sectioned
 * RecyclerView, a loading view, a progress bar and a swipe-refresh container. Either inflate
 * method or a direct call to bind produces an instance. bind finds every child by id before
 * building the object, so a binding never exists with a view missing. The field set matches
 * ActivityDevicesListBinding exactly; only the inflated layout differs.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.view.VerticalSwipeRefreshLayout;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView deviceListViewSectioned;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;

  private ActivityDeviceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView deviceListViewSectioned,
      @NonNull View loadingView, @NonNull ProgressBar progressBar,
      @NonNull VerticalSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.deviceListViewSectioned = deviceListViewSectioned;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached, and its own layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the value handed to bind is
    // always the layout root, never the parent. attachToParent set to true with a null parent
    // throws in addView.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById casts its result to the type of the local on the left. A view under this
      // id that is not an AppBarLayout throws ClassCastException here, not the
      // NullPointerException below.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.deviceListViewSectioned;
      RecyclerView deviceListViewSectioned = ViewBindings.findChildViewById(rootView, id);
      if (deviceListViewSectioned == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VerticalSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast fails after all five lookups have
      // passed.
      return new ActivityDeviceBinding((CoordinatorLayout) rootView, appBarLayout,
          deviceListViewSectioned, loadingView, progressBar, swipeRefreshLayout);
    }
    // The message uses the id of the last lookup attempted. For example, when only
    // swipeRefreshLayout is absent, the message ends with a name of the form
    // package:id/swipeRefreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_main layout to seven typed child views and its LinearLayout root. inflate
 * creates the tree without a parent, adds it to one only when asked, and passes it to bind. bind
 * finds each child by id in a fixed order and constructs the binding only when all seven are
 * found.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import it.bratetro.winetplus.R;

/**
 * Typed handle to the views of the start screen (activity_main): the discovery progress and the
 * options shown when no device is found. Every field is non-null once built.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated root cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOpenDevice;

  @NonNull
  public final Button btnDevice;

  @NonNull
  public final Button findAgain;

  /**
   * Non-null like every field here, so callers can toggle its visibility without a null check.
   */
  @NonNull
  public final LinearLayout options;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView searching;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button btOpenDevice,
      @NonNull Button btnDevice, @NonNull Button findAgain, @NonNull LinearLayout options,
      @NonNull ProgressBar progressBar, @NonNull TextView searching,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btOpenDevice = btOpenDevice;
    this.btnDevice = btnDevice;
    this.findAgain = findAgain;
    this.options = options;
    this.progressBar = progressBar;
    this.searching = searching;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching yields a detached root whose own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the layout root is returned. Attaching is left to
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The lookups run in this order; the first absent id stops the search and is the one named
      // in the exception.
      id = R.id.bt_open_device;
      Button btOpenDevice = ViewBindings.findChildViewById(rootView, id);
      if (btOpenDevice == null) {
        break missingId;
      }

      id = R.id.btn_device;
      Button btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }

      id = R.id.find_again;
      Button findAgain = ViewBindings.findChildViewById(rootView, id);
      if (findAgain == null) {
        break missingId;
      }

      // The container of the retry options; the screen shows and hides it as a whole.
      id = R.id.options;
      LinearLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searching;
      TextView searching = ViewBindings.findChildViewById(rootView, id);
      if (searching == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, btOpenDevice, btnDevice, findAgain,
          options, progressBar, searching, toolbar);
    }
    // getResourceName maps the numeric id to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

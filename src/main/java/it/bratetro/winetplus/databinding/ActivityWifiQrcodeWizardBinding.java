/*
 * Wraps the view tree inflated from the Wi-Fi QR code wizard layout and exposes its toolbar,
 * scroll container, two buttons, two images, scan row, the TextViews named for numbers one to
 * seven and the loading overlay as typed final fields. Both inflate overloads end in bind, which
 * finds each of the 17 required views in a fixed order and constructs the binding only when none
 * is absent. Otherwise it throws a NullPointerException naming the first missing id. Unlike the
 * user account binding, no public field aliases the root.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

public final class ActivityWifiQrcodeWizardBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); no public field refers to the root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnScanQr;

  @NonNull
  public final ImageView imgMobileData;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final LinearLayout layoutScan;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvNewDevice;

  @NonNull
  public final TextView tvNumberFive;

  @NonNull
  public final TextView tvNumberFour;

  @NonNull
  public final TextView tvNumberOne;

  @NonNull
  public final TextView tvNumberSeven;

  @NonNull
  public final TextView tvNumberSix;

  @NonNull
  public final TextView tvNumberThree;

  @NonNull
  public final TextView tvNumberTwo;

  /**
   * Called only from bind after all 17 lookups succeed, so every field is non-null from
   * construction on.
   */
  private ActivityWifiQrcodeWizardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton btnScanQr,
      @NonNull ImageView imgMobileData, @NonNull ImageView imgWifi,
      @NonNull LinearLayout layoutScan, @NonNull View loadingView, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollable, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvNewDevice, @NonNull TextView tvNumberFive, @NonNull TextView tvNumberFour,
      @NonNull TextView tvNumberOne, @NonNull TextView tvNumberSeven,
      @NonNull TextView tvNumberSix, @NonNull TextView tvNumberThree,
      @NonNull TextView tvNumberTwo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnScanQr = btnScanQr;
    this.imgMobileData = imgMobileData;
    this.imgWifi = imgWifi;
    this.layoutScan = layoutScan;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.scrollable = scrollable;
    this.toolbar = toolbar;
    this.tvNewDevice = tvNewDevice;
    this.tvNumberFive = tvNumberFive;
    this.tvNumberFour = tvNumberFour;
    this.tvNumberOne = tvNumberOne;
    this.tvNumberSeven = tvNumberSeven;
    this.tvNumberSix = tvNumberSix;
    this.tvNumberThree = tvNumberThree;
    this.tvNumberTwo = tvNumberTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the caller must add the
   * returned root to a hierarchy.
   */
  @NonNull
  public static ActivityWifiQrcodeWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiQrcodeWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root rather than the parent,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_wifi_qrcode_wizard, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; attachment happens before bind,
      // so a failing bind leaves the view already added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a ConstraintLayout, because the constructor call below casts it; any
   * other root class throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityWifiQrcodeWizardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block exits early on the first null and carries that lookup's id to the error
    // path; it never ends normally because it finishes with a return.
    missingId: {
      id = R.id.btn_next;
      // The generic result is cast to the variable's type on assignment, so a view with this id
      // but another class throws ClassCastException rather than counting as missing.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_scan_qr;
      MaterialButton btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.img_mobile_data;
      ImageView imgMobileData = ViewBindings.findChildViewById(rootView, id);
      if (imgMobileData == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.layout_scan;
      LinearLayout layoutScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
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

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_new_device;
      TextView tvNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewDevice == null) {
        break missingId;
      }

      // The number labels are looked up in alphabetical id order, five, four, one, seven, six,
      // three, two, so if tv_number_one and tv_number_two are both missing the error names
      // tv_number_one.
      id = R.id.tv_number_five;
      TextView tvNumberFive = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFive == null) {
        break missingId;
      }

      id = R.id.tv_number_four;
      TextView tvNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFour == null) {
        break missingId;
      }

      id = R.id.tv_number_one;
      TextView tvNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOne == null) {
        break missingId;
      }

      id = R.id.tv_number_seven;
      TextView tvNumberSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSeven == null) {
        break missingId;
      }

      id = R.id.tv_number_six;
      TextView tvNumberSix = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberSix == null) {
        break missingId;
      }

      id = R.id.tv_number_three;
      TextView tvNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberThree == null) {
        break missingId;
      }

      id = R.id.tv_number_two;
      TextView tvNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTwo == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view.
      return new ActivityWifiQrcodeWizardBinding((ConstraintLayout) rootView, btnNext, btnScanQr,
          imgMobileData, imgWifi, layoutScan, loadingView, progressBar, scrollable, toolbar,
          tvNewDevice, tvNumberFive, tvNumberFour, tvNumberOne, tvNumberSeven, tvNumberSix,
          tvNumberThree, tvNumberTwo);
    }
    // Turns the failing id into its package:type/entry name, such as one ending in :id/btn_next
    // when the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers see this exception from bind or from either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

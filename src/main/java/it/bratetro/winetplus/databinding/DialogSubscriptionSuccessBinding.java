/*
 * Binds the subscription-success dialog layout: a ConstraintLayout root with a scrolling
 * container, a button, two image views and three text views. inflate creates the tree from the
 * layout resource and passes it to bind. bind checks each of the seven required children in turn
 * and returns a binding only when all are present. Otherwise it throws with the name of the first
 * absent id.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

public final class DialogSubscriptionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToHome;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView tvPaymentDetails;

  @NonNull
  public final TextView tvSubscriptionDetails;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private DialogSubscriptionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToHome, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivClose, @NonNull NestedScrollView scrollable,
      @NonNull TextView tvPaymentDetails, @NonNull TextView tvSubscriptionDetails,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGoToHome = btnGoToHome;
    this.image = image;
    this.ivClose = ivClose;
    this.scrollable = scrollable;
    this.tvPaymentDetails = tvPaymentDetails;
    this.tvSubscriptionDetails = tvSubscriptionDetails;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached, with its layout parameters unresolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView below, so a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_subscription_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first absent view, so only the earliest missing id in this sequence is
      // ever reported.
      id = R.id.btn_go_to_home;
      MaterialButton btnGoToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHome == null) {
        break missingId;
      }

      // The search covers descendants of the root, not the root itself, so an id set on the root
      // is never matched here.
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      // tvPaymentDetails and tvSubscriptionDetails are matched against camel-case ids, exactly as
      // they are named in the layout.
      id = R.id.tvPaymentDetails;
      TextView tvPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDetails == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionDetails;
      TextView tvSubscriptionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new DialogSubscriptionSuccessBinding((ConstraintLayout) rootView, btnGoToHome, image,
          ivClose, scrollable, tvPaymentDetails, tvSubscriptionDetails, tvTitle);
    }
    // For example, if only tvSubscriptionDetails is absent, id holds R.id.tvSubscriptionDetails,
    // and the message ends with its name in package:id/tvSubscriptionDetails form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

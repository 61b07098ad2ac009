/*
 * Binds the activity_request_permissions layout, whose root is a CoordinatorLayout holding two
 * required views: a MaterialButton and a TextView. inflate creates the tree and bind looks both up
 * by id, throwing NullPointerException with the resource name of the first one that is absent.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

public final class ActivityRequestPermissionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btContinue;

  @NonNull
  public final TextView welcomeMessage;

  private ActivityRequestPermissionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btContinue, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.welcomeMessage = welcomeMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent; the explicit
    // addView below attaches it only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_request_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestPermissionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    // id keeps the last id tried, so a break reports btContinue when both views are absent, since
    // it is checked first.
    missingId: {
      id = R.id.btContinue;
      MaterialButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout throws
      // ClassCastException after both lookups succeed.
      return new ActivityRequestPermissionsBinding((CoordinatorLayout) rootView, btContinue,
          welcomeMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the premium-offer dialog layout to typed final fields. Its ConstraintLayout root holds
 * buttons, images, a NestedScrollView, text views and plain views. inflate creates the layout and
 * hands its root to bind, and bind resolves eighteen children one at a time, throwing a
 * NullPointerException that names the first missing id. layoutBottomSheet is never looked up: it
 * is the root view itself, so it and rootView are the same object.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import it.bratetro.winetplus.R;

/**
 * Layout per dialog che propone le funzioni premium
 */
public final class DialogPremiumBinding implements ViewBinding {
  /**
   * Same reference as layoutBottomSheet; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btContinue;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final ImageView imgCloud;

  @NonNull
  public final ImageView imgNotif;

  @NonNull
  public final ImageView imgShairing;

  /**
   * Points at the root ConstraintLayout, not at a child. Changing its params or visibility
   * therefore affects the whole inflated layout.
   */
  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvShared;

  @NonNull
  public final TextView tvTitle;

  /**
   * view2 through view5 are typed only as View, so only base View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Called only from bind once every child was found. rootView and layoutBottomSheet receive the
   * same reference.
   */
  private DialogPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btContinue, @NonNull MaterialButton btnNo,
      @NonNull ImageView imgCloud, @NonNull ImageView imgNotif, @NonNull ImageView imgShairing,
      @NonNull ConstraintLayout layoutBottomSheet, @NonNull NestedScrollView scrollable,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvCloud, @NonNull TextView tvDesc, @NonNull TextView tvNotifications,
      @NonNull TextView tvShared, @NonNull TextView tvTitle, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.btnNo = btnNo;
    this.imgCloud = imgCloud;
    this.imgNotif = imgNotif;
    this.imgShairing = imgShairing;
    this.layoutBottomSheet = layoutBottomSheet;
    this.scrollable = scrollable;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvCloud = tvCloud;
    this.tvDesc = tvDesc;
    this.tvNotifications = tvNotifications;
    this.tvShared = tvShared;
    this.tvTitle = tvTitle;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to parent if asked, so bind gets the layout root
   * and not the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id first and then searches rootView's descendants. A null result leaves the
    // block with id naming the missing view.
    missingId: {
      id = R.id.bt_continue;
      MaterialButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.btn_no;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.img_cloud;
      ImageView imgCloud = ViewBindings.findChildViewById(rootView, id);
      if (imgCloud == null) {
        break missingId;
      }

      id = R.id.img_notif;
      ImageView imgNotif = ViewBindings.findChildViewById(rootView, id);
      if (imgNotif == null) {
        break missingId;
      }

      id = R.id.img_shairing;
      ImageView imgShairing = ViewBindings.findChildViewById(rootView, id);
      if (imgShairing == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root cannot be found by its own id and
      // is cast directly instead. id is not reassigned here, so this step never appears in the
      // missing-view message. A root that is not a ConstraintLayout fails here with
      // ClassCastException before the remaining lookups run.
      ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_shared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // By this point all eighteen lookups succeeded. The root is cast again for rootView, giving
      // the same reference already held in layoutBottomSheet.
      return new DialogPremiumBinding((ConstraintLayout) rootView, btContinue, btnNo, imgCloud,
          imgNotif, imgShairing, layoutBottomSheet, scrollable, textView, textView2, textView3,
          tvCloud, tvDesc, tvNotifications, tvShared, tvTitle, view2, view3, view4, view5);
    }
    // For example, if every view through tv_title exists but view2 does not, id is still
    // R.id.view2 and the message ends in id/view2. view3 to view5 are never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

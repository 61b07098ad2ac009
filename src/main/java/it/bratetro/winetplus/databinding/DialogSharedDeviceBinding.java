/*
 * Gives typed access to the shared-device dialog layout: its root, nested containers, three
 * drop-down fields, an email field, a radio group with two buttons, guidelines, and several text
 * and image views. An instance comes from inflate, which builds the tree from the layout resource,
 * or from bind on an existing tree. Both paths end in bind, which looks up each required child in
 * a fixed order and throws on the first one absent. The root is exposed twice, as rootView and as
 * layoutBottomSheet, and both fields refer to the same object.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import it.bratetro.winetplus.R;

public final class DialogSharedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the three AutoCompleteTextView fields is required, because bind fails if any is
   * missing, so code using them needs no null check.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteDay;

  @NonNull
  public final AutoCompleteTextView autoCompleteGroup;

  @NonNull
  public final AutoCompleteTextView autoCompleteHour;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * ddmGroup, dropDownMenuDay, dropDownMenuHour and emailAddress are TextInputLayout wrappers,
   * each looked up by its own id, separately from the text views placed inside them.
   */
  @NonNull
  public final TextInputLayout ddmGroup;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final TextInputLayout dropDownMenuDay;

  @NonNull
  public final TextInputLayout dropDownMenuHour;

  @NonNull
  public final TextInputLayout emailAddress;

  /**
   * Resolved by its own id, independently of the emailAddress wrapper, so both must exist for bind
   * to succeed.
   */
  @NonNull
  public final TextInputEditText etEmail;

  /**
   * Guideline objects are views too, so bind requires each of these three to be present like any
   * other child.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGroups;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and rootView are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final ConstraintLayout layoutInfoShared;

  @NonNull
  public final ConstraintLayout layoutLimited;

  @NonNull
  public final MaterialTextView macAddress;

  /**
   * rbLimitedTime and rbLongTime are looked up from the root, not from this group, so they are
   * found wherever they sit in the tree.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbLimitedTime;

  @NonNull
  public final RadioButton rbLongTime;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvDeviceName;

  @NonNull
  public final MaterialTextView tvMacAddress;

  @NonNull
  public final MaterialTextView tvSelectTime;

  @NonNull
  public final AppCompatTextView tvShared;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvValidate;

  @NonNull
  public final ConstraintLayout validateLayout;

  /**
   * Private; bind has already checked every argument, and rootView and layoutBottomSheet receive
   * the same object.
   */
  private DialogSharedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteDay,
      @NonNull AutoCompleteTextView autoCompleteGroup,
      @NonNull AutoCompleteTextView autoCompleteHour, @NonNull MaterialButton btnShare,
      @NonNull TextInputLayout ddmGroup, @NonNull MaterialTextView deviceName,
      @NonNull TextInputLayout dropDownMenuDay, @NonNull TextInputLayout dropDownMenuHour,
      @NonNull TextInputLayout emailAddress, @NonNull TextInputEditText etEmail,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGroups,
      @NonNull ConstraintLayout layoutBottomSheet, @NonNull ConstraintLayout layoutInfoShared,
      @NonNull ConstraintLayout layoutLimited, @NonNull MaterialTextView macAddress,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbLimitedTime,
      @NonNull RadioButton rbLongTime, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView tvDesc, @NonNull MaterialTextView tvDeviceName,
      @NonNull MaterialTextView tvMacAddress, @NonNull MaterialTextView tvSelectTime,
      @NonNull AppCompatTextView tvShared, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvValidate, @NonNull ConstraintLayout validateLayout) {
    this.rootView = rootView;
    this.autoCompleteDay = autoCompleteDay;
    this.autoCompleteGroup = autoCompleteGroup;
    this.autoCompleteHour = autoCompleteHour;
    this.btnShare = btnShare;
    this.ddmGroup = ddmGroup;
    this.deviceName = deviceName;
    this.dropDownMenuDay = dropDownMenuDay;
    this.dropDownMenuHour = dropDownMenuHour;
    this.emailAddress = emailAddress;
    this.etEmail = etEmail;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.ivClose = ivClose;
    this.ivGroups = ivGroups;
    this.layoutBottomSheet = layoutBottomSheet;
    this.layoutInfoShared = layoutInfoShared;
    this.layoutLimited = layoutLimited;
    this.macAddress = macAddress;
    this.radioGroup = radioGroup;
    this.rbLimitedTime = rbLimitedTime;
    this.rbLongTime = rbLongTime;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvDeviceName = tvDeviceName;
    this.tvMacAddress = tvMacAddress;
    this.tvSelectTime = tvSelectTime;
    this.tvShared = tvShared;
    this.tvTitle = tvTitle;
    this.tvValidate = tvValidate;
    this.validateLayout = validateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance as layoutBottomSheet.
    return rootView;
  }

  @NonNull
  public static DialogSharedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when the caller asks for it, so the parent supplies layout
    // parameters without the inflater attaching. The manual addView below attaches instead, and
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_shared_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogSharedDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absence, so a layout missing several views
      // reports only the earliest one listed here.
      id = R.id.auto_complete_day;
      // findChildViewById searches the root's descendants but not the root itself. Assigning the
      // result to a typed local throws ClassCastException if the found view has another type.
      AutoCompleteTextView autoCompleteDay = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDay == null) {
        break missingId;
      }

      id = R.id.auto_complete_group;
      AutoCompleteTextView autoCompleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteGroup == null) {
        break missingId;
      }

      id = R.id.auto_complete_hour;
      AutoCompleteTextView autoCompleteHour = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteHour == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ddm_group;
      TextInputLayout ddmGroup = ViewBindings.findChildViewById(rootView, id);
      if (ddmGroup == null) {
        break missingId;
      }

      id = R.id.device_name;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.drop_down_menu_day;
      TextInputLayout dropDownMenuDay = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuDay == null) {
        break missingId;
      }

      id = R.id.drop_down_menu_hour;
      TextInputLayout dropDownMenuHour = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenuHour == null) {
        break missingId;
      }

      id = R.id.email_address;
      TextInputLayout emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_groups;
      AppCompatImageView ivGroups = ViewBindings.findChildViewById(rootView, id);
      if (ivGroups == null) {
        break missingId;
      }

      // The root cannot be found by searching its children, so it is taken directly. This cast
      // runs before the remaining lookups and throws ClassCastException for a root that is not a
      // ConstraintLayout.
      ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

      id = R.id.layout_info_shared;
      ConstraintLayout layoutInfoShared = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoShared == null) {
        break missingId;
      }

      id = R.id.layout_limited;
      ConstraintLayout layoutLimited = ViewBindings.findChildViewById(rootView, id);
      if (layoutLimited == null) {
        break missingId;
      }

      id = R.id.mac_address;
      MaterialTextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, so radioGroup and scrollView keep camel
      // case while the others here use underscores.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_limited_time;
      RadioButton rbLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (rbLimitedTime == null) {
        break missingId;
      }

      id = R.id.rb_long_time;
      RadioButton rbLongTime = ViewBindings.findChildViewById(rootView, id);
      if (rbLongTime == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      MaterialTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      MaterialTextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      MaterialTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_shared;
      AppCompatTextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_validate;
      MaterialTextView tvValidate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidate == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds every local is non-null and the constructor call
      // below is reached.
      id = R.id.validate_layout;
      ConstraintLayout validateLayout = ViewBindings.findChildViewById(rootView, id);
      if (validateLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as layoutBottomSheet.
      return new DialogSharedDeviceBinding((ConstraintLayout) rootView, autoCompleteDay,
          autoCompleteGroup, autoCompleteHour, btnShare, ddmGroup, deviceName, dropDownMenuDay,
          dropDownMenuHour, emailAddress, etEmail, guideline2, guideline3, guideline4, ivClose,
          ivGroups, layoutBottomSheet, layoutInfoShared, layoutLimited, macAddress, radioGroup,
          rbLimitedTime, rbLongTime, scrollView, tvDesc, tvDeviceName, tvMacAddress, tvSelectTime,
          tvShared, tvTitle, tvValidate, validateLayout);
    }
    // Example: a layout with every view except tv_validate leaves id at R.id.tv_validate, and the
    // exception reads "Missing required view with ID: " followed by its name in
    // package:id/tv_validate form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

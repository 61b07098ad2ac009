/*
 * Binds the register-new-device dialog layout to typed final fields. The fields cover
 * TextInputLayout and TextInputEditText views for device name, MAC address, registration code and
 * serial number, plus a save button, a close image, two guidelines, a scroll view and a title.
 * inflate creates the layout and passes the root to bind. bind looks up fourteen children in a
 * fixed order and throws a NullPointerException naming the first absent id. layoutBottomSheet is
 * the root view itself, so it and rootView refer to the same ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.bratetro.winetplus.R;

public final class DialogRegisterNewDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to layoutBottomSheet.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  /**
   * The TextInputLayout fields and the et-prefixed TextInputEditText fields are separate views
   * with separate ids. Typed text is held by the TextInputEditText ones, while TextInputLayout is
   * the type that offers hint and error display.
   */
  @NonNull
  public final TextInputLayout deviceName;

  @NonNull
  public final TextInputEditText etDeviceName;

  @NonNull
  public final TextInputEditText etMacAddress;

  @NonNull
  public final TextInputEditText etRegCode;

  @NonNull
  public final TextInputEditText etSerialNumber;

  /**
   * Guidelines are found and held like any other child. Removing one from the layout makes bind
   * throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutBottomSheet;

  @NonNull
  public final TextInputLayout macAddress;

  @NonNull
  public final TextInputLayout regCode;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout serialNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every child was found. rootView and layoutBottomSheet receive the
   * same reference.
   */
  private DialogRegisterNewDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputLayout deviceName,
      @NonNull TextInputEditText etDeviceName, @NonNull TextInputEditText etMacAddress,
      @NonNull TextInputEditText etRegCode, @NonNull TextInputEditText etSerialNumber,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutBottomSheet, @NonNull TextInputLayout macAddress,
      @NonNull TextInputLayout regCode, @NonNull NestedScrollView scrollView,
      @NonNull TextInputLayout serialNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.deviceName = deviceName;
    this.etDeviceName = etDeviceName;
    this.etMacAddress = etMacAddress;
    this.etRegCode = etRegCode;
    this.etSerialNumber = etSerialNumber;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivClose = ivClose;
    this.layoutBottomSheet = layoutBottomSheet;
    this.macAddress = macAddress;
    this.regCode = regCode;
    this.scrollView = scrollView;
    this.serialNumber = serialNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent afterwards, so bind sees the layout root
   * rather than the parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static DialogRegisterNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_register_new_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterNewDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it names the view whose lookup returned null.
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextInputLayout deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      TextInputEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.et_mac_address;
      TextInputEditText etMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (etMacAddress == null) {
        break missingId;
      }

      id = R.id.et_reg_code;
      TextInputEditText etRegCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegCode == null) {
        break missingId;
      }

      id = R.id.et_serial_number;
      TextInputEditText etSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSerialNumber == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only descendants, so it is
      // cast directly. id is left unchanged here. A root of another type throws ClassCastException
      // at this step, before mac_address and the later lookups run.
      ConstraintLayout layoutBottomSheet = (ConstraintLayout) rootView;

      id = R.id.mac_address;
      TextInputLayout macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.reg_code;
      TextInputLayout regCode = ViewBindings.findChildViewById(rootView, id);
      if (regCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serial_number;
      TextInputLayout serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view. The second cast yields the same
      // object as layoutBottomSheet.
      return new DialogRegisterNewDeviceBinding((ConstraintLayout) rootView, btnSave, deviceName,
          etDeviceName, etMacAddress, etRegCode, etSerialNumber, guideline2, guideline3, ivClose,
          layoutBottomSheet, macAddress, regCode, scrollView, serialNumber, tvTitle);
    }
    // For example, if et_mac_address is missing, bind stops there without checking et_reg_code or
    // any later id, and the message ends in id/et_mac_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

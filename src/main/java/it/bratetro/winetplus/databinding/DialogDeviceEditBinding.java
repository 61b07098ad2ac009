/*
 * Holds typed references to the views of the device-edit dialog layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the layout and hands its root
 * to bind, or from bind directly on a view that is already inflated. bind resolves every required
 * child by id and throws a NullPointerException naming the first id it cannot find. As a result, a
 * binding that is returned never holds a null field. All fields are final and set once in the
 * private constructor.
 */
package it.bratetro.winetplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import it.bratetro.winetplus.R;

public final class DialogDeviceEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after every child lookup
   * succeeds, so a root of another type surfaces as ClassCastException, not as the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btClose;

  @NonNull
  public final Button btSave;

  /**
   * Typed only as View, so callers get just the base View methods here unless they cast.
   */
  @NonNull
  public final View btnIconColor;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final TextInputEditText deviceLabel;

  @NonNull
  public final TextView fwVersion;

  @NonNull
  public final TextView ipAddress;

  @NonNull
  public final TextView macAddress;

  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final TextView registrationCode;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final SwitchCompat switchSaved;

  @NonNull
  public final TextView tvIconColor;

  private DialogDeviceEditBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btClose,
      @NonNull Button btSave, @NonNull View btnIconColor, @NonNull TextInputEditText description,
      @NonNull TextInputEditText deviceLabel, @NonNull TextView fwVersion,
      @NonNull TextView ipAddress, @NonNull TextView macAddress,
      @NonNull RecyclerView recyclerIcons, @NonNull TextView registrationCode,
      @NonNull TextView serialNumber, @NonNull TextView ssid, @NonNull SwitchCompat switchSaved,
      @NonNull TextView tvIconColor) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSave = btSave;
    this.btnIconColor = btnIconColor;
    this.description = description;
    this.deviceLabel = deviceLabel;
    this.fwVersion = fwVersion;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.recyclerIcons = recyclerIcons;
    this.registrationCode = registrationCode;
    this.serialNumber = serialNumber;
    this.ssid = ssid;
    this.switchSaved = switchSaved;
    this.tvIconColor = tvIconColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the layout root from.
   */
  @NonNull
  public static DialogDeviceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added afterwards. Attaching through
   * the inflater would return the parent instead of the layout root, and bind needs the root.
   * parent is still passed so it can supply layout params. When attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static DialogDeviceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_device_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching. If a search returns null, the labeled block
   * is left early and id still names the view that was missing.
   */
  @NonNull
  public static DialogDeviceEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ViewBindings.findChildViewById searches only below rootView and returns null when no
    // descendant has the id. The lookups run in a fixed order and stop at the first miss, so later
    // ids are not checked.
    missingId: {
      id = R.id.bt_close;
      ImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.btnIconColor;
      View btnIconColor = ViewBindings.findChildViewById(rootView, id);
      if (btnIconColor == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.deviceLabel;
      TextInputEditText deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.fwVersion;
      TextView fwVersion = ViewBindings.findChildViewById(rootView, id);
      if (fwVersion == null) {
        break missingId;
      }

      id = R.id.ipAddress;
      TextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.macAddress;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.recyclerIcons;
      RecyclerView recyclerIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIcons == null) {
        break missingId;
      }

      id = R.id.registrationCode;
      TextView registrationCode = ViewBindings.findChildViewById(rootView, id);
      if (registrationCode == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.switchSaved;
      SwitchCompat switchSaved = ViewBindings.findChildViewById(rootView, id);
      if (switchSaved == null) {
        break missingId;
      }

      id = R.id.tvIconColor;
      TextView tvIconColor = ViewBindings.findChildViewById(rootView, id);
      if (tvIconColor == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups returned a view.
      return new DialogDeviceEditBinding((LinearLayout) rootView, btClose, btSave, btnIconColor,
          description, deviceLabel, fwVersion, ipAddress, macAddress, recyclerIcons,
          registrationCode, serialNumber, ssid, switchSaved, tvIconColor);
    }
    // getResourceName returns the package:type/entry form. For example, if bt_close is found but
    // bt_save is not, id is still R.id.bt_save and the message ends in id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

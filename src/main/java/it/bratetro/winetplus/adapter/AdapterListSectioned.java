/*
 * Renders a mixed list of device rows, section headers and text rows, choosing each row's layout
 * from the item's class. Device rows are bound to a database Device whose fields the holder both
 * shows and edits in place. The row's menu button opens an edit dialog whose Save button writes
 * the edited label, description, icon, tint and saved flag into that Device and persists it. When
 * the saved flag changed, Save also posts a BooleanEvent on the default EventBus. A nested
 * color-picker dialog edits the tint through a swatch view whose tag carries the hex string, and
 * row taps go to an optional OnItemClickListener.
 */
package it.bratetro.winetplus.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.WiNetApp;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.models.DeviceIcon;
import it.bratetro.winetplus.models.DeviceListItem;
import it.bratetro.winetplus.models.DeviceLocation;
import it.bratetro.winetplus.models.ListItemBase;
import it.bratetro.winetplus.models.ListItemType;
import it.bratetro.winetplus.models.SectionListItem;
import it.bratetro.winetplus.models.events.BooleanEvent;
import it.bratetro.winetplus.resources.DeviceIcons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdapterListSectioned extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView sectionTitle;
        public SectionViewHolder(View view) {
            super(view);
            sectionTitle = view.findViewById(R.id.title_section);
        }

    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public final TextView text;
        public TextViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.title_section);
        }
    }
    /**
     * Optional; while null, dispatchItemClick ignores row taps.
     */
    private OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(View view, DeviceListItem clickedDevice, int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so changes made through the caller's list appear only after
     * the usual RecyclerView notify calls.
     */
    private final List<ListItemBase> items;

    public AdapterListSectioned(Context context, List<ListItemBase> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Device items get the DEVICE type, section items SECTION and anything else TEXT;
        // onCreateViewHolder turns these values back into layouts.
        if (items.get(position) instanceof DeviceListItem)
            return ListItemType.DEVICE.getValue();
        else if(items.get(position) instanceof SectionListItem)
            return ListItemType.SECTION.getValue();
        else
            return ListItemType.TEXT.getValue();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItemBase item = items.get(position);
        // The branch follows the holder's class, which onCreateViewHolder chose from this
        // position's view type, so the cast of item to DeviceListItem holds while positions and
        // types stay in step.
        if(holder instanceof DeviceItemViewHolder) {
            DeviceListItem deviceItem = (DeviceListItem) item;
            DeviceItemViewHolder vh = (DeviceItemViewHolder) holder;
            vh.setDbDevice(deviceItem.getDbDevice());
            // The listener is replaced on every bind, so a recycled holder reports the position it
            // was last bound to.
            vh.itemClickable.setOnClickListener(v -> dispatchItemClick(position, v));
        }
        else if(holder instanceof SectionViewHolder)
            ((SectionViewHolder) holder).sectionTitle.setText(item.getLabel());
        else
            ((TextViewHolder) holder).text.setText(item.getLabel());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than SECTION and TEXT falls through to the device row layout.
        switch (ListItemType.convert(viewType)) {
            case SECTION:
                var v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectioned_list_item_section, parent, false);
                return new SectionViewHolder(v);
            case TEXT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
                return new SectionViewHolder(v);
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectioned_list_item_device, parent, false);
                return new DeviceItemViewHolder(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    private void dispatchItemClick(int position, View v) {
        // The cast expects the tapped position to hold a DeviceListItem, as every position bound
        // as a device row does.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (DeviceListItem) items.get(position), position);
    }

    /**
     * Inner rather than static so it can reach the adapter's context and showDeviceEditDialog. It
     * holds the bound Device and acts as its editor: each set* method updates the row's views and
     * writes the same value into the Device, and saveToDB persists it.
     */
    public class DeviceItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        public final TextView twDeviceLabel;
        private final TextView descriptionView;
        private final ImageView sharedIcon;
        private final ImageView accountIcon;
        public final View onlineStatus;
        public final ConstraintLayout container;
        public final ConstraintLayout itemClickable;
        public final AppCompatImageButton btMenu;
        /**
         * True once setSaved has changed the device's saved flag since the last setDbDevice;
         * saveDeviceEdits reads it to decide whether to post an event.
         */
        public boolean sectionChanged;
        private Device device;

        @SuppressLint("ClickableViewAccessibility")
        public DeviceItemViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.image);
            twDeviceLabel = view.findViewById(R.id.deviceLabel);
            descriptionView = view.findViewById(R.id.description);
            container = view.findViewById(R.id.container);
            itemClickable = view.findViewById(R.id.itemClickable);
            onlineStatus = view.findViewById(R.id.onlineStatus);
            btMenu = view.findViewById(R.id.btMenu);
            sharedIcon = view.findViewById(R.id.sharedDevice);
            accountIcon = view.findViewById(R.id.accountDevice);
            btMenu.setOnClickListener(this::onMenuClick);
            // Both touch listeners only tint the pressed background and return false, so the event
            // is not consumed and the click listeners still fire.
            itemClickable.setOnTouchListener(this::onContainerTouch);
            btMenu.setOnTouchListener(this::onMenuTouch);
        }

        private void onMenuClick(View view) {
            AdapterListSectioned.this.showDeviceEditDialog(btMenu.getContext(), this);
        }

        /**
         * ACTION_DOWN paints the selected color, and either ACTION_UP or ACTION_CANCEL restores
         * the normal one, so the highlight also clears when the list takes over the gesture to
         * scroll.
         */
        private boolean onContainerTouch(View view, MotionEvent motionEvent) {
            switch(motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    container.setBackgroundColor(ContextCompat.getColor(AdapterListSectioned.this.context, R.color.listItemSelectedBackgroundColor));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    container.setBackgroundColor(ContextCompat.getColor(AdapterListSectioned.this.context, R.color.listItemBackgroundColor));
                    break;
            }
            return false;
        }

        private boolean onMenuTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                btMenu.setBackgroundColor(ContextCompat.getColor(AdapterListSectioned.this.context, R.color.listItemSelectedBackgroundColor));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                btMenu.setBackgroundColor(ContextCompat.getColor(AdapterListSectioned.this.context, R.color.listItemBackgroundColor));
                break;
        }
        return false;
    }

        public Device getDbDevice() {
            return device;
        }

        public String getDescription() {
            return device.description;
        }

        /**
         * Returns the name setIconName stored as the image's tag, which is the default icon name
         * when the device has none, not the device's own icon field.
         */
        public String getIconName() {
            return (String) iconView.getTag();
        }

        /**
         * Prefers the user-given deviceName and falls back to label; for example, deviceName ""
         * with label "Kitchen" yields "Kitchen".
         */
        public String getLabel() {
            if(device.deviceName != null && !device.deviceName.isEmpty())
                return device.deviceName;
            else
                return device.label;
        }

        public boolean isSaved() {
            return device.isSaved;
        }

        public boolean isSectionChanged() {
            return sectionChanged;
        }

        /**
         * Persists the whole Device object, including every field the set* methods changed since
         * it was bound.
         */
        public void saveToDB() {
            WiNetApp.getDatabase(AdapterListSectioned.this.context).deviceDao().update(device);
        }

        public void setDbDevice(Device dbDevice) {
            device = dbDevice;
            // The flag tracks changes to this device only; without the reset, a recycled holder
            // would carry over a flip from its previous row.
            sectionChanged = false;
            var label = getLabel();
            twDeviceLabel.setText(label);
            Log.d("AdapterListSectioned", "Device is online: " + dbDevice.isOnline);
            onlineStatus.setBackground(dbDevice.isOnline ?
                    AppCompatResources.getDrawable(AdapterListSectioned.this.context, R.drawable.rounded_shape_green) :
                    AppCompatResources.getDrawable(AdapterListSectioned.this.context, R.drawable.rounded_shape_gray));
            // These setters also write back into the Device, but here they write the values just
            // read from it, so binding leaves the Device as it was.
            setDescription(dbDevice.description);
            setIconName(dbDevice.icon);
            sharedIcon.setVisibility(dbDevice.isShared ? View.VISIBLE : View.GONE);
            accountIcon.setVisibility(dbDevice.isAccountDevice ? View.VISIBLE : View.GONE);
            // An empty iconTint falls back to colorPrimary; otherwise the stored hex has no '#',
            // so one is prefixed, e.g. "FF8800" becomes "#FF8800" for Color.parseColor.
            iconView.setColorFilter(TextUtils.isEmpty(dbDevice.iconTint) ? ContextCompat.getColor(AdapterListSectioned.this.context, R.color.colorPrimary) : Color.parseColor("#" + dbDevice.iconTint));
            // The clickable area's tag carries the device's network location, so a click listener
            // holding only the tapped view can read it.
            itemClickable.setTag(new DeviceLocation(dbDevice.ipAddress, dbDevice.label, dbDevice.macAddress, dbDevice.ssid));
        }

        public void setDescription(String description) {
            descriptionView.setText(description);
            // An empty or null description hides the line with GONE so it takes no space.
            descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
            device.description = description;
        }

        public void setIconName(String iconName) {
            // the default icon is shown but the device keeps the original (possibly empty) name
            String shownIconName = iconName;
            if (TextUtils.isEmpty(iconName))
                shownIconName = AdapterListSectioned.this.context.getString(R.string.default_icon_name);
            iconView.setImageResource(DeviceIcons.getIconResourceId(AdapterListSectioned.this.context, shownIconName));
            iconView.setTag(shownIconName);
            device.icon = iconName;
        }

        /**
         * Only deviceName changes and label keeps its value, so clearing the name later brings
         * label back through getLabel.
         */
        public void setLabel(String label) {
            twDeviceLabel.setText(label);
            device.deviceName = label;
        }

        public void setSaved(boolean saved) {
            // sectionChanged is sticky. Once the saved state actually flips, it stays true even if
            // a later call flips it back, until the holder is bound to another device.
            sectionChanged = sectionChanged || device.isSaved != saved;
            device.isSaved = saved;
        }
    }

    /**
     * Called by the picker on each color change; the swatch's tag holds the hex without '#', the
     * same form iconTint uses, and saveDeviceEdits copies it into the Device.
     */
    private static void applyEnvelopeColor(View selectedColor, View colorPicker, ColorEnvelope envelope, boolean fromUser) {
        selectedColor.setBackgroundColor(envelope.getColor());
        colorPicker.setBackgroundColor(envelope.getColor());
        colorPicker.setTag(envelope.getHexCode().replace("#", ""));
    }

    /**
     * applyEnvelopeColor has already written each pick to the swatch as it happened, so OK only
     * closes the dialog and the last pick stays.
     */
    private static void dismissOnOk(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Like OK, this leaves whatever color the swatch already shows.
     */
    private static void dismissOnCancel(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * A null tag is how the swatch records no tint; saveDeviceEdits then stores null and draws the
     * icon in colorPrimary.
     */
    private static void resetColor(View colorPicker, Context context, Dialog alertDialog, View view) {
        colorPicker.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));

        colorPicker.setTag(null);
        alertDialog.dismiss();
    }

    /**
     * Each preset swatch keeps its color string as its view tag, in a form Color.parseColor
     * accepts. The picker method declares a checked IllegalAccessException, which is rethrown
     * unchecked.
     */
    private static void selectDefaultColor(ColorPickerView colorPickerView, View v) {
        try {
            colorPickerView.selectByHsvColor(Color.parseColor((String) v.getTag()));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void onColorSwatchClick(Context context, View colorPicker, View view) {
        showColorPickerDialog(context, colorPicker);
    }

    /**
     * The previous highlight is cleared before the tapped icon is tinted colorPrimaryDark, and the
     * selection is read from the tapped row's ImageView tag rather than from the DeviceIcon
     * argument.
     */
    private static void onIconSelected(AdapterSnapDeviceIcons adapter, Context context, View view, DeviceIcon item, int position) {
        adapter.resetIconSelection();
        ImageView iv = view.findViewById(R.id.image);
        iv.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        adapter.setSelectedIcon((String) iv.getTag());
    }

    private static void dismissOnClose(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * The setters write into the Device first, then saveToDB persists it, and only then is
     * sectionChanged checked, so the event follows the stored change. For example, switching an
     * unsaved device to saved posts BooleanEvent(true), while renaming it alone posts nothing.
     */
    private static void saveDeviceEdits(DeviceItemViewHolder holder, TextInputEditText deviceLabel, TextInputEditText deviceDescription, AdapterSnapDeviceIcons adapter, SwitchCompat switchSaved, View colorPicker, Context context, Dialog dialog, View view) {
        holder.setLabel(deviceLabel.getEditableText().toString());
        holder.setDescription(deviceDescription.getEditableText().toString());
        holder.setIconName(adapter.getSelectedIconName());
        holder.setSaved(switchSaved.isChecked());
        // A null or empty tag means no tint, as left by Reset or by a device that never had one.
        String tag = (String) colorPicker.getTag();
        holder.getDbDevice().iconTint = tag;
        // The row's icon is recolored here because setIconName does not touch the tint.
        holder.iconView.setColorFilter(TextUtils.isEmpty(tag) ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.parseColor("#" + tag));
        holder.saveToDB();
        dialog.dismiss();
        if (holder.isSectionChanged())
            EventBus.getDefault().post(new BooleanEvent(true));
    }

    private void showColorPickerDialog(Context context, View colorPicker) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_color_picker);
        alertDialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes so that only the size changes.
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        var selectedColor = alertDialog.findViewById(R.id.selectedColor);
        // The swatch background is a ColorDrawable because every shown path that colors it uses
        // setBackgroundColor.
        int initialColor = ((ColorDrawable) colorPicker.getBackground()).getColor();
        var colorPickerView = (ColorPickerView) alertDialog.findViewById(R.id.colorPickerView);
        colorPickerView.attachBrightnessSlider(alertDialog.findViewById(R.id.brightnessSlide));
        // Picker changes flow live into both the preview view and the edit dialog's swatch.
        colorPickerView.setColorListener((ColorEnvelopeListener) (envelope, fromUser) -> AdapterListSectioned.applyEnvelopeColor(selectedColor, colorPicker, envelope, fromUser));
        colorPickerView.setInitialColor(initialColor);

        alertDialog.findViewById(R.id.btOk).setOnClickListener(v -> dismissOnOk(alertDialog, v));
        alertDialog.findViewById(R.id.btCancel).setOnClickListener(v -> dismissOnCancel(alertDialog, v));
        alertDialog.findViewById(R.id.btReset).setOnClickListener(v -> resetColor(colorPicker, context, alertDialog, v));

        var defaultColorIds = new int[]{R.id.defaultColor1, R.id.defaultColor2, R.id.defaultColor3, R.id.defaultColor4, R.id.defaultColor5};
        // The five preset swatches share one handler that moves the picker to the swatch's tagged
        // color.
        for (int id : defaultColorIds)
            alertDialog.findViewById(id).setOnClickListener(v -> selectDefaultColor(colorPickerView, v));

        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setAttributes(lp);
    }

    /**
     * The dialog edits only its own views until Save: Close or a cancel leaves the Device and the
     * row untouched, since only saveDeviceEdits calls the holder's setters.
     */
    private void showDeviceEditDialog(Context context, DeviceItemViewHolder holder) {
        final Dialog alertDialog = new Dialog(context);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setContentView(R.layout.dialog_device_edit);
        alertDialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(alertDialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextInputEditText deviceLabel = alertDialog.findViewById(R.id.deviceLabel);
        deviceLabel.setText(holder.getLabel());

        TextInputEditText deviceDescription = alertDialog.findViewById(R.id.description);
        deviceDescription.setText(holder.getDescription());

        SwitchCompat switchSaved = alertDialog.findViewById(R.id.switchSaved);
        switchSaved.setChecked(holder.isSaved());

        // Account devices hide the saved switch, but it keeps the value checked above, so Save
        // submits their saved flag unchanged.
        if (holder.getDbDevice().isAccountDevice)
            switchSaved.setVisibility(View.GONE);
        else
            switchSaved.setVisibility(View.VISIBLE);

        ((TextView) alertDialog.findViewById(R.id.ssid)).setText(holder.getDbDevice().ssid);

        ((TextView) alertDialog.findViewById(R.id.ipAddress)).setText(holder.getDbDevice().ipAddress);
        ((TextView) alertDialog.findViewById(R.id.macAddress)).setText(holder.getDbDevice().macAddress);

        // Only account devices show a registration code; other devices show a placeholder.
        if (!holder.getDbDevice().isAccountDevice)
            ((TextView) alertDialog.findViewById(R.id.registrationCode)).setText("---");
        else
            ((TextView) alertDialog.findViewById(R.id.registrationCode)).setText(holder.getDbDevice().registrationCode);

        ((TextView) alertDialog.findViewById(R.id.serialNumber)).setText(holder.getDbDevice().serialNumber);
        ((TextView) alertDialog.findViewById(R.id.fwVersion)).setText(holder.getDbDevice().firmwareVersion);

        var colorPicker = alertDialog.findViewById(R.id.btnIconColor);
        var color = holder.getDbDevice().iconTint;
        // Mirrors the row's tint rule: no iconTint gives colorPrimary with a null tag, and
        // otherwise the hex is drawn and kept as the tag for saveDeviceEdits.
        if (TextUtils.isEmpty(color)) {
            colorPicker.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            colorPicker.setTag(null);
        } else {
            colorPicker.setBackgroundColor(Color.parseColor("#" + color));
            colorPicker.setTag(color);
        }
        colorPicker.setOnClickListener(v -> onColorSwatchClick(context, colorPicker, v));

        List<DeviceIcon> list = new ArrayList<>();
        // Builds one DeviceIcon per map entry from its Integer value and String key, in the map's
        // iteration order.
        for (Map.Entry<String, Integer> entry : DeviceIcons.getAllIcons(context).entrySet()) {
            var key = entry.getKey();
            var val = entry.getValue();
            list.add(new DeviceIcon(val, key));
        }

        RecyclerView iconsRecycler = alertDialog.findViewById(R.id.recyclerIcons);
        iconsRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        var adapter = new AdapterSnapDeviceIcons(context, list, R.layout.list_item_icon);
        iconsRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((view, deviceIcon, pos) -> onIconSelected(adapter, context, view, deviceIcon, pos));

        final var bt_close = alertDialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(v -> dismissOnClose(alertDialog, v));

        var bt_save = alertDialog.findViewById(R.id.bt_save);
        bt_save.setOnClickListener(v -> saveDeviceEdits(holder, deviceLabel, deviceDescription, adapter, switchSaved, colorPicker, context, alertDialog, v));

        // Preselects the name the row currently shows, which is the default icon name for a device
        // without an icon.
        adapter.setSelectedIcon(holder.getIconName());

        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setAttributes(lp);
    }
}

package it.bratetro.winetplus.models;

import it.bratetro.winetplus.database.Device;

/**
 * Wrapper class for the {@link Device}.
 */
public class DeviceListItem extends ListItemBase {

    private final Device device;

    /**
     * Wraps an existing Device; the label always comes from the device itself.
     */
    public DeviceListItem(Device device) {
        this.device = device;
    }

    public Device getDbDevice() {
        return device;
    }

    @Override
    public String getLabel() {
        return device.label;
    }

    /**
     * Deliberately ignored so list code cannot rename a device through its wrapper.
     */
    @Override
    public void setLabel(String label) {
        // existing label is already OK. do nothing.
    }
}

/*
 * Mutable message that pairs a database Device with a text message and an integer position, all
 * set at construction and replaceable through setters.
 */
package it.bratetro.winetplus.models.events;

import it.bratetro.winetplus.database.Device;

public class DeviceEvent {

    private Device device;
    private String message;
    /**
     * Stored as given; nothing here checks it against a list size or rejects negative values.
     */
    private int position;

    public DeviceEvent(Device device, String message, int position) {
        this.device = device;
        this.message = message;
        this.position = position;
    }

    public Device getDevice() {
        return device;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

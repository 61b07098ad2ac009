/*
 * Holds a device's address, label, MAC address and Wi-Fi network name; all four are fixed at
 * construction.
 */
package it.bratetro.winetplus.models;

public class DeviceLocation {
    public final String url;
    public final String label;
    public final String macAddress;
    public final String ssid;

    public DeviceLocation(String url, String label, String macAddress, String ssid) {
        this.url = url;
        this.label = label;
        this.ssid = ssid;
        this.macAddress = macAddress;
    }
}

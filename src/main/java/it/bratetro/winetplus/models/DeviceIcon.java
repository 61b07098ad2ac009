/*
 * Serializable pairing of an icon's resource id with its display name; both are fixed once
 * constructed.
 */
package it.bratetro.winetplus.models;

import java.io.Serializable;

public class DeviceIcon implements Serializable {
    public final int imageResource;
    public final String name;

    public DeviceIcon(int imageResource, String name) {
        this.imageResource = imageResource;
        this.name = name;
    }
}

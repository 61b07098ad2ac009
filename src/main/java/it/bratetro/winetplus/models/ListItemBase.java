package it.bratetro.winetplus.models;

/**
 * base class for items that can be added in the device list
 */
public abstract class ListItemBase {
    /**
     * Subclasses decide whether setLabel really changes the label.
     */
    public abstract String getLabel();

    public abstract void setLabel(String label);
}

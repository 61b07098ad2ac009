/*
 * Numeric codes for the three kinds of list row, with a reverse lookup from code to kind.
 */
package it.bratetro.winetplus.models;

public enum ListItemType {
    DEVICE(0),
    SECTION(1),
    TEXT(2);

    public final int value;

    ListItemType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants for a matching value; any code outside 0 to 2, such as 5, falls back to
     * DEVICE.
     */
    public static ListItemType convert(int value) {
        ListItemType[] itemTypes = ListItemType.values();
        for(ListItemType itemType : itemTypes) {
            if (itemType.getValue() == value) {
                return itemType;
            }
        }
        // default value
        return ListItemType.DEVICE;
    }

    public int getValue() {
        return this.value;
    }
}

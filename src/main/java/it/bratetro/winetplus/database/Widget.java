package it.bratetro.winetplus.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a widget id to the SSID of the device it shows. The table is created by the 1 to 6 and
 * 2 to 6 migrations with the same columns.
 */
@Entity
public class Widget {

    /**
     * A uid of 0 on insert means a fresh value is assigned.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    public int uid;

    /**
     * Not a key, so nothing stops two rows from sharing the same id.
     */
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "device_ssid")
    public String deviceSsid;

    public Widget() {
    }
}

/*
 * Stores one named string value; name is the primary key, and because both fields are final, Room
 * builds rows through the constructor.
 */
package it.bratetro.winetplus.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Setting {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "name")
    public final String name;

    @ColumnInfo(name = "value")
    public final String value;

    public Setting(@NonNull String name, String value) {
        this.name = name;
        this.value = value;
    }
}

/*
 * Treats the Setting table as a name-to-value store: set writes or overwrites a value, and the
 * queries read it back by name or by value.
 */
package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SettingDao {

    @Query("SELECT * FROM Setting")
    List<Setting> getAll();

    @Query("SELECT * FROM Setting WHERE name=:name")
    Setting get(String name);

    /**
     * REPLACE turns set into an upsert: writing an existing name deletes the old row and inserts
     * the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void set(Setting setting);

    @Query("SELECT * FROM Setting WHERE value=:value")
    List<Setting> getByValue(String value);

    @Query("SELECT value FROM Setting WHERE name=:name")
    String getValue(String name);

    @Query("SELECT EXISTS(SELECT value FROM Setting WHERE name=:name)")
    boolean exists(String name);

    @Delete
    void delete(Setting setting);

    @Query("DELETE FROM Setting")
    void deleteAll();

}

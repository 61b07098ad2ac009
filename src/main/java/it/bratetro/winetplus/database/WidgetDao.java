package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface WidgetDao {

    /**
     * Reads the user table, not widget: it returns the User rows whose uid is among the IDs.
     */
    @Query("SELECT * FROM user WHERE uid IN (:IDs)")
    List<User> loadAllByIds(int[] IDs);

    /**
     * Null when no row matches. If several rows share the id, only one is returned.
     */
    @Query("SELECT * FROM widget WHERE id=:id")
    Widget getById(int id);

    /**
     * Returns false, never null, when no widget has the id.
     */
    @Query("SELECT EXISTS(SELECT * FROM widget WHERE id=:id)")
    boolean exists(int id);

    @Insert
    void insert(Widget widget);

    @Update
    void update(Widget widget);

    @Delete
    void delete(Widget widget);

    @Query("DELETE FROM widget")
    void deleteAll();

}

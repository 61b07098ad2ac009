package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * The app keeps one user row; this returns it, or null when none is stored yet.
     */
    @Query("SELECT * FROM user LIMIT 1")
    User get();

    /**
     * An empty array matches no rows.
     */
    @Query("SELECT * FROM user WHERE uid IN (:userIds)")
    List<User> loadAllByIds(int[] userIds);

    /**
     * % and _ in the arguments act as wildcards, and ASCII case is ignored.
     */
    @Query("SELECT * FROM user WHERE first_name LIKE :first AND last_name LIKE :last LIMIT 1")
    User findByName(String first, String last);

    /**
     * Aborts if the uid is taken, and a User left at uid 0 collides with the stored row.
     */
    @Insert
    void insert(User user);

    @Update
    void update(User user);

    @Delete
    void delete(User user);

    @Query("DELETE FROM user")
    void deleteAll();

}

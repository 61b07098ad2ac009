package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface SubscriptionDao {

    /**
     * Returns the first stored row, or null when there is none.
     */
    @Query("SELECT * FROM subscription LIMIT 1")
    Subscription get();

    /**
     * Aborts on a duplicate id, so deleteAll first when replacing the stored row.
     */
    @Insert
    void insert(Subscription subscription);

    /**
     * Clears every row, so the next insert leaves the table with no older row for get to return.
     */
    @Query("DELETE FROM subscription")
    void deleteAll();

}

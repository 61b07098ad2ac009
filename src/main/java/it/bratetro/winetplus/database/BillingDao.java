/*
 * Declares the Room reads, writes and deletes for the billing table; the token lookup gives one
 * purchase, or null when no row matches.
 */
package it.bratetro.winetplus.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BillingDao {

    @Query("SELECT * FROM billing")
    List<BillingDetails> getAll();

    @Insert
    void insert(BillingDetails details);

    @Update
    public void update(BillingDetails details);

    @Delete
    public void delete(BillingDetails details);

    @Query("DELETE FROM billing")
    void deleteAll();

    /**
     * Matches with SQL equality, so a null token matches no row, not even rows whose token is
     * NULL.
     */
    @Query("SELECT * FROM billing WHERE purchase_token = :token")
    BillingDetails getBillingByPurchaseToken(String token);

}

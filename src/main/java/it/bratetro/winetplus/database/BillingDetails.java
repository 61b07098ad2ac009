/*
 * Maps one row of the billing table, with one public field per column; BillingDao_Impl reads and
 * writes these fields directly.
 */
package it.bratetro.winetplus.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "billing")
public class BillingDetails {

    /**
     * Left at 0 on a new object so the insert stores NULL and SQLite assigns the id; rows read
     * back carry their stored id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "order_id", defaultValue = "")
    public String orderId;

    @ColumnInfo(name = "package_name", defaultValue = "")
    public String packageName;

    @ColumnInfo(name = "product_id", defaultValue = "")
    public String productId;

    @ColumnInfo(name = "purchase_time", defaultValue = "")
    public Long purchaseTime;

    @ColumnInfo(name = "purchase_state")
    public int purchaseState;

    @ColumnInfo(name = "purchase_token", defaultValue = "")
    public String purchaseToken;

    @ColumnInfo(name = "quantity")
    public int quantity;

    @ColumnInfo(name = "auto_renewing", defaultValue = "false")
    public boolean autoRenewing;

    @ColumnInfo(name = "acknowledged", defaultValue = "false")
    public boolean acknowledged;

    @ColumnInfo(name = "is_verified", defaultValue = "false")
    public boolean isVerified;

    @ColumnInfo(name = "amount_paid", defaultValue = "")
    public String amountPaid;

}

package it.bratetro.winetplus.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The locally kept subscription or coupon state; callers delete all rows before inserting, so at
 * most one row exists. Columns as created by SubscriptionTableMigration.
 */
@Entity(tableName = "subscription")
public class Subscription {

    /**
     * Left at 0 so the insert's nullif lets SQLite pick the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "plan_id", defaultValue = "")
    public String planId;

    /**
     * A primitive boolean maps to NOT NULL with no default, as the table expects, so every insert
     * writes it.
     */
    @ColumnInfo(name = "is_expired")
    public boolean isExpired;

    @ColumnInfo(name = "start_time", defaultValue = "")
    public String startTime;

    @ColumnInfo(name = "expiry_time", defaultValue = "")
    public String expiryTime;

    /**
     * An int with default 0 matches remain_time INTEGER NOT NULL DEFAULT 0.
     */
    @ColumnInfo(name = "remain_time", defaultValue = "0")
    public int remainTime;

}

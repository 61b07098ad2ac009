/*
 * Upgrades from version 14 to 15 by creating the `subscription` table, or leaves an existing one
 * unchanged.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class SubscriptionTableMigration extends Migration {
    public SubscriptionTableMigration() {
        super(14, 15);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // `is_expired` is NOT NULL with no default, so every insert must supply it; start and
        // expiry times are stored as text, while `remain_time` is an integer starting at 0.
        database.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`plan_id` TEXT DEFAULT '', " +
                "`is_expired` INTEGER NOT NULL, " +
                "`start_time` TEXT DEFAULT '', " +
                "`expiry_time` TEXT DEFAULT '', " +
                "`remain_time` INTEGER NOT NULL DEFAULT 0" +
                ")");
    }
}

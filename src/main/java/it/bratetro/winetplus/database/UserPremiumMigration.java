/*
 * Upgrades from 12 to 13 by adding three NOT NULL flags to `User` for premium account, free trial
 * and coupon; it needs one ALTER per column because SQLite's ADD COLUMN takes one column.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserPremiumMigration extends Migration {
    public UserPremiumMigration() {
        super(12, 13);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_premium_account` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_free_trial` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `has_coupon` INTEGER NOT NULL DEFAULT false");
    }
}

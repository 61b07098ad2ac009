/*
 * Upgrades the schema from 16 to 17 by adding `has_free_trial_coupon` to `User`; SQLite needs the
 * default because the new column is NOT NULL.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class FreeTrialCouponMigration extends Migration {
    public FreeTrialCouponMigration() {
        super(16, 17);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `has_free_trial_coupon` INTEGER NOT NULL DEFAULT false");
    }
}

/*
 * Upgrades from 15 to 16 by adding two NOT NULL columns to `User`, a coupon-expired flag and a
 * remaining-days count; the defaults fill them in for existing rows.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserCouponMigration extends Migration {
    public UserCouponMigration() {
        super(15, 16);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_coupon_expired` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `remaining_days_coupon` INTEGER NOT NULL DEFAULT 0");
    }
}

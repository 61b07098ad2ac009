/*
 * Upgrades from 11 to 12 by adding three NOT NULL package columns to `User`: an activation flag, a
 * type and a use count, which start as false or 0 on existing rows.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class UserPackageMigration extends Migration {
    public UserPackageMigration() {
        super(11, 12);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_package_activated` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `package_type` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `package_used_count` INTEGER NOT NULL DEFAULT 0");
    }
}

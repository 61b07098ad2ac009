/*
 * Upgrades the schema from version 10 to 11 by adding a `device_name` text column to `Device`;
 * existing rows get an empty string.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DeviceNameMigration extends Migration {
    public DeviceNameMigration() {
        super(10, 11);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `device_name` TEXT DEFAULT ''");
    }
}

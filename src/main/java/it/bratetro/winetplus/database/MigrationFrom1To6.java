/*
 * Takes a version 1 database straight to version 6 in one step: it adds `last_login_failed` to
 * `User` and `user_name` to `Device`, then creates the `Widget` table.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MigrationFrom1To6 extends Migration {
    public MigrationFrom1To6 () {
        super(1, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `last_login_failed` INTEGER NOT NULL DEFAULT 0");
        // Devices that already exist get the literal 'no_user' as their user name, not NULL.
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `user_name` TEXT DEFAULT 'no_user'");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Widget` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `device_ssid` TEXT)");
    }
}

/*
 * Takes a version 2 database straight to version 6 by running the same three statements as the
 * version 1 path.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MigrationFrom2To6 extends Migration {
    public MigrationFrom2To6 () {
        super(2, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `last_login_failed` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `user_name` TEXT DEFAULT 'no_user'");
        // These columns match what the widget insert and update statements bind: an autoincrement
        // `uid` key, a required `id` and a nullable `device_ssid`.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Widget` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `device_ssid` TEXT)");
    }
}

/*
 * Takes a version 3 database to version 6 by adding the same two columns as the older paths;
 * unlike them, it creates no `Widget` table.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class MigrationFrom3To6 extends Migration {
    public MigrationFrom3To6 () {
        super(3, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `last_login_failed` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `user_name` TEXT DEFAULT 'no_user'");
    }
}

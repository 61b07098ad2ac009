/*
 * Moves the database from version 8 to 9 by adding three NOT NULL flag columns to User, one
 * statement each. Every existing user starts with all three set to false, which SQLite stores as
 * 0.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration8To9 extends Migration {

    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_authentication` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `is_notifications_enabled` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `User` ADD COLUMN `push_notifications` INTEGER NOT NULL DEFAULT false");
    }
}

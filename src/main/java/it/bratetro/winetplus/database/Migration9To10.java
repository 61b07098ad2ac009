/*
 * Moves the database from version 9 to 10 by adding a NOT NULL notification_level column to User,
 * with 0 for every existing row.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration9To10 extends Migration {

    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `notification_level` INTEGER NOT NULL DEFAULT 0");
    }
}

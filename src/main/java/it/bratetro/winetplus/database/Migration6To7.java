/*
 * Moves the database from version 6 to 7 by adding nullable latitude and longitude columns to
 * Device; existing rows read 0.0 rather than null.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration6To7 extends Migration {

    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `latitude` REAL DEFAULT 0.0");
        database.execSQL("ALTER TABLE `Device` ADD COLUMN `longitude` REAL DEFAULT 0.0");
    }
}

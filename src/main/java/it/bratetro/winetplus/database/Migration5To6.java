/*
 * Moves a version-5 database to 6 by adding a NOT NULL last_login_failed column to User, set to 0
 * on every existing row.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `last_login_failed` INTEGER NOT NULL DEFAULT 0");
    }
}

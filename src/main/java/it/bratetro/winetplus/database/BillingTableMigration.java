/*
 * Moves a Room database from schema version 13 to 14 by creating the `billing` table for stored
 * purchase records; Room calls migrate once during that upgrade, and the class keeps no state.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class BillingTableMigration extends Migration {

    public BillingTableMigration() {
        super(13, 14);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS turns this into a no-op when a `billing` table is already present, so that
        // table keeps its existing columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS `billing` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`order_id` TEXT DEFAULT '', " +
                "`package_name` TEXT DEFAULT '', " +
                "`product_id` TEXT DEFAULT '', " +
                "`purchase_time` INTEGER, " +
                "`purchase_state` INTEGER NOT NULL, " +
                "`purchase_token` TEXT DEFAULT '', " +
                "`quantity` INTEGER NOT NULL, " +
                "`auto_renewing` INTEGER NOT NULL DEFAULT false, " +
                "`acknowledged` INTEGER NOT NULL DEFAULT false, " +
                "`is_verified` INTEGER NOT NULL DEFAULT false, " +
                "`amount_paid` TEXT DEFAULT ''" +
                ")");
    }
}

/*
 * Moves a Room database from schema version 4 straight to 6. It adds a failed-login column to
 * User, then rebuilds Device under the same name by create, copy, drop and rename, and those steps
 * must run in that order. Because the copy names every column on both sides, the old Device table
 * has to hold all of them or the migration fails.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration4To6 extends Migration {

    public Migration4To6() {
        // Room uses these numbers to pick this migration for an installed version of 4 and a
        // target of 6.
        super(4, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite only accepts a NOT NULL added column when it has a default, so every existing
        // User row gets 0.
        database.execSQL("ALTER TABLE `User` ADD COLUMN `last_login_failed` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Device` (`ssid` TEXT NOT NULL, `saved` INTEGER NOT NULL DEFAULT false, `mac_address` TEXT, `ip_address` TEXT, `is_online` INTEGER, `user_name` TEXT DEFAULT 'no_user', `is_shared` INTEGER NOT NULL DEFAULT 0, `discovery_time_stamp` INTEGER NOT NULL, `last_connection_time_stamp` INTEGER NOT NULL, `device_type_name` TEXT, `device_type` INTEGER NOT NULL, `firmware_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_account_device` INTEGER NOT NULL DEFAULT 0, `open_internal` INTEGER NOT NULL DEFAULT 0, `extra_info_acquired` INTEGER NOT NULL, `extra_info_version` INTEGER NOT NULL DEFAULT 1, `registration_code` TEXT, `wifi_security_protocol` TEXT, `serial_number` TEXT, `firmware_version` TEXT, `init_completion_code` INTEGER NOT NULL, `label` TEXT, `description` TEXT, `preferred` INTEGER, `icon` TEXT, `icon_tint_html` TEXT, `tags` TEXT, `custom_data` TEXT, `password` TEXT, `application` TEXT, PRIMARY KEY(`ssid`))");
        // Rows move column by column in the same order on both sides. An old row with a null ssid,
        // or two rows sharing an ssid, breaks the new primary key and aborts the insert.
        database.execSQL("INSERT INTO `_new_Device` (`ssid`,`saved`,`mac_address`,`ip_address`,`is_online`,`user_name`,`is_shared`,`discovery_time_stamp`,`last_connection_time_stamp`,`device_type_name`,`device_type`,`firmware_type`,`status`,`is_account_device`,`open_internal`,`extra_info_acquired`,`extra_info_version`,`registration_code`,`wifi_security_protocol`,`serial_number`,`firmware_version`,`init_completion_code`,`label`,`description`,`preferred`,`icon`,`icon_tint_html`,`tags`,`custom_data`,`password`,`application`) SELECT `ssid`,`saved`,`mac_address`,`ip_address`,`is_online`,`user_name`,`is_shared`,`discovery_time_stamp`,`last_connection_time_stamp`,`device_type_name`,`device_type`,`firmware_type`,`status`,`is_account_device`,`open_internal`,`extra_info_acquired`,`extra_info_version`,`registration_code`,`wifi_security_protocol`,`serial_number`,`firmware_version`,`init_completion_code`,`label`,`description`,`preferred`,`icon`,`icon_tint_html`,`tags`,`custom_data`,`password`,`application` FROM `Device`");
        // Device must be dropped before the rename, because the name is still taken until then.
        database.execSQL("DROP TABLE `Device`");
        database.execSQL("ALTER TABLE `_new_Device` RENAME TO `Device`");
    }
}

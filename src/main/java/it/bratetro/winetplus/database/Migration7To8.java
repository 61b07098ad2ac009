/*
 * Moves the database from version 7 to 8 by rebuilding Device with one more column,
 * sharing_device_count, while keeping every existing row. It uses the same create, copy, drop and
 * rename sequence as Migration4To6. The rebuilt table declares latitude and longitude without the
 * 0.0 default that Migration6To7 gave them.
 */
package it.bratetro.winetplus.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration7To8 extends Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // sharing_device_count is NOT NULL but has a default of 0, which is what lets the copy
        // below leave it out.
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_Device` (`ssid` TEXT NOT NULL, `saved` INTEGER NOT NULL DEFAULT false, `mac_address` TEXT, `ip_address` TEXT, `is_online` INTEGER, `user_name` TEXT DEFAULT 'no_user', `is_shared` INTEGER NOT NULL DEFAULT 0, `discovery_time_stamp` INTEGER NOT NULL, `last_connection_time_stamp` INTEGER NOT NULL, `device_type_name` TEXT, `device_type` INTEGER NOT NULL, `firmware_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_account_device` INTEGER NOT NULL DEFAULT 0, `open_internal` INTEGER NOT NULL DEFAULT 0, `extra_info_acquired` INTEGER NOT NULL, `extra_info_version` INTEGER NOT NULL DEFAULT 1, `registration_code` TEXT, `wifi_security_protocol` TEXT, `serial_number` TEXT, `firmware_version` TEXT, `init_completion_code` INTEGER NOT NULL, `label` TEXT, `description` TEXT, `preferred` INTEGER, `icon` TEXT, `icon_tint_html` TEXT, `tags` TEXT, `custom_data` TEXT, `password` TEXT, `application` TEXT, `latitude` REAL, `longitude` REAL, `sharing_device_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ssid`))");
        // sharing_device_count is absent from both column lists, so each copied row takes the
        // default. For example, a device with latitude 45.4 keeps 45.4 and gets a count of 0.
        database.execSQL("INSERT INTO `_new_Device` (`ssid`,`saved`,`mac_address`,`ip_address`,`is_online`,`user_name`,`is_shared`,`discovery_time_stamp`,`last_connection_time_stamp`,`device_type_name`,`device_type`,`firmware_type`,`status`,`is_account_device`,`open_internal`,`extra_info_acquired`,`extra_info_version`,`registration_code`,`wifi_security_protocol`,`serial_number`,`firmware_version`,`init_completion_code`,`label`,`description`,`preferred`,`icon`,`icon_tint_html`,`tags`,`custom_data`,`password`,`application`,`latitude`,`longitude`) SELECT `ssid`,`saved`,`mac_address`,`ip_address`,`is_online`,`user_name`,`is_shared`,`discovery_time_stamp`,`last_connection_time_stamp`,`device_type_name`,`device_type`,`firmware_type`,`status`,`is_account_device`,`open_internal`,`extra_info_acquired`,`extra_info_version`,`registration_code`,`wifi_security_protocol`,`serial_number`,`firmware_version`,`init_completion_code`,`label`,`description`,`preferred`,`icon`,`icon_tint_html`,`tags`,`custom_data`,`password`,`application`,`latitude`,`longitude` FROM `Device`");
        // Device is dropped only after the copy has succeeded, and before the rename, because the
        // rename needs the name to be free.
        database.execSQL("DROP TABLE `Device`");
        database.execSQL("ALTER TABLE `_new_Device` RENAME TO `Device`");
    }

}

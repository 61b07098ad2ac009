/*
 * Describes one device row, keyed by ssid, that the DeviceDao queries read, filter and update.
 * With no tableName given, the table takes the class name. The lowercase device in the DAO queries
 * still matches because SQLite table names are case-insensitive.
 */
package it.bratetro.winetplus.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Device {

    // current version of the extra info stored for a device
    public static final int EXTRA_INFO_VERSION = 3;

    /**
     * Starts as an empty string so a new Device never carries a null key into the NOT NULL primary
     * key column.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "ssid")
    public String ssid = "";

    @ColumnInfo(name = "mac_address")
    public String macAddress;

    @ColumnInfo(name = "serial_number")
    public String serialNumber;

    @ColumnInfo(name = "device_type")
    public int deviceType;

    @ColumnInfo(name = "device_type_name")
    public String deviceTypeName;

    @ColumnInfo(name = "init_completion_code")
    public int initCompletionCode;

    @ColumnInfo(name = "registration_code")
    public String registrationCode;

    @ColumnInfo(name = "password")
    public String password;

    @ColumnInfo(name = "wifi_security_protocol")
    public String wifiSecurityProtocol;

    @ColumnInfo(name = "firmware_version")
    public String firmwareVersion;

    @ColumnInfo(name = "firmware_type")
    public int firmWareType;

    @ColumnInfo(name = "label")
    public String label;

    /**
     * A defaultValue only fills rows written without this column, such as rows that predate it;
     * Room's own inserts bind the field value.
     */
    @ColumnInfo(name = "device_name", defaultValue = "")
    public String deviceName;

    @ColumnInfo(name = "description")
    public String description;

    @ColumnInfo(name = "ip_address")
    public String ipAddress;

    @ColumnInfo(name = "application")
    public String application;

    @ColumnInfo(name = "tags")
    public String tags;

    @ColumnInfo(name = "icon")
    public String icon;

    @ColumnInfo(name = "icon_tint_html")
    public String iconTint;

    @ColumnInfo(name = "custom_data")
    public String customData;

    @ColumnInfo(name = "status")
    public int status;

    @ColumnInfo(name = "discovery_time_stamp")
    public long   discoveryTimeStamp;

    @ColumnInfo(name = "last_connection_time_stamp")
    public long   lastConnectionTimeStamp;

    @ColumnInfo(name = "preferred")
    public Boolean preferred;

    /**
     * Boxed so the column can hold NULL; in the DAO's is_online DESC ordering such rows come after
     * both online and offline devices.
     */
    @ColumnInfo(name = "is_online")
    public Boolean isOnline;

    /**
     * Boxed so a device without a known position stores NULL rather than 0.0.
     */
    @ColumnInfo(name = "latitude")
    public Double latitude;

    @ColumnInfo(name = "longitude")
    public Double longitude;

    @ColumnInfo(name = "extra_info_acquired")
    public boolean extraInfoAcquired;

    /**
     * Splits the table into two groups that the DAO lists, filters and deletes separately with
     * saved=1 and saved=0.
     */
    @ColumnInfo(name = "saved", defaultValue = "false")
    public boolean isSaved;

    /**
     * Rows that get this column from its schema default read as version 1, below
     * EXTRA_INFO_VERSION.
     */
    @ColumnInfo(name = "extra_info_version", defaultValue = "1")
    public int extraInfoVersion;

    @ColumnInfo(name = "user_name", defaultValue = "no_user")
    public String userName;

    @ColumnInfo(name = "is_account_device", defaultValue = "0")
    public boolean isAccountDevice;

    @ColumnInfo(name = "is_shared", defaultValue = "0")
    public boolean isShared;

    @ColumnInfo(name = "open_internal", defaultValue = "0")
    public boolean openInternal;

    @ColumnInfo(name = "sharing_device_count", defaultValue = "0")
    public int sharingDeviceCount = 0;


    public Device() {
    }
}

/*
 * Declares the user table as one public field per column, with @ColumnInfo giving each SQL column
 * name, most of them in snake case. A row is read by creating the object with the empty
 * constructor and assigning the fields. Columns with a defaultValue take that SQL default only
 * when a row is written by SQL that leaves them out.
 */
package it.bratetro.winetplus.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The single local user row. Columns added by a migration carry the same default here as in the
 * migration's ALTER TABLE, so a migrated table and a freshly created one validate alike.
 */
@Entity
public class User {

    /**
     * Not auto-generated: a new User keeps uid 0, which is the key of the one stored row.
     */
    @PrimaryKey
    @ColumnInfo(name = "uid")
    public int uid;

    @ColumnInfo(name = "login_password")
    public String loginPassword;

    @ColumnInfo(name = "email")
    public String email;

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "autologin")
    public boolean autologin;

    @ColumnInfo(name = "remember_login_data")
    public boolean rememberLoginData;

    /**
     * An insert through the entity writes every field, so for those rows this default is unused
     * and a User built in Java stores false unless set.
     */
    @ColumnInfo(name = "is_authentication", defaultValue = "false")
    public boolean isAuthentication;

    @ColumnInfo(name = "is_notifications_enabled", defaultValue = "false")
    public boolean isNotificationsEnabled;

    @ColumnInfo(name = "push_notifications", defaultValue = "false")
    public boolean pushNotifications;

    @ColumnInfo(name = "notification_level", defaultValue = "0")
    public int notificationLevel;

    @ColumnInfo(name = "is_registered")
    public boolean isRegistered;

    @ColumnInfo(name = "is_logged_in")
    public boolean isLoggedIn;

    @ColumnInfo(name = "login_token")
    public String loginToken;

    @ColumnInfo(name = "last_login_time")
    public String lastLoginTime;

    /**
     * The default here is spelled "0", while the other boolean columns use "false".
     */
    @ColumnInfo(name = "last_login_failed", defaultValue = "0")
    public boolean lastLoginFailed;

    @ColumnInfo(name = "first_name")
    public String firstName;

    @ColumnInfo(name = "last_name")
    public String lastName;

    /**
     * Boxed so an unknown time stays NULL instead of 0.
     */
    @ColumnInfo(name = "last_server_update_time")
    public Long lastServerUpdateTime;

    @ColumnInfo(name = "country")
    public String country;

    /**
     * Kept in camel case, like stateOrRegion, unlike the other columns; raw queries must use these
     * names exactly as written.
     */
    @ColumnInfo(name = "countryIsoCode")
    public String countryIsoCode;

    @ColumnInfo(name = "city")
    public String city;

    @ColumnInfo(name = "stateOrRegion")
    public String stateOrRegion;

    /**
     * A primitive double, so a field that is never set holds 0.0, not null.
     */
    @ColumnInfo(name = "latitude")
    public double latitude;

    @ColumnInfo(name = "longitude")
    public double longitude;

    @ColumnInfo(name = "is_last_position_valid")
    public boolean isLastPositionValid;

    @ColumnInfo(name = "is_package_activated", defaultValue = "false")
    public boolean isPackageActivated;

    @ColumnInfo(name = "package_type", defaultValue = "0")
    public int packageType;

    @ColumnInfo(name = "package_used_count", defaultValue = "0")
    public int packageUsedCount;

    @ColumnInfo(name = "is_premium_account", defaultValue = "false")
    public boolean isPremiumAccount;

    @ColumnInfo(name = "is_free_trial", defaultValue = "false")
    public boolean isFreeTrial;

    @ColumnInfo(name = "has_coupon", defaultValue = "false")
    public boolean hasCoupon;

    @ColumnInfo(name = "is_coupon_expired", defaultValue = "false")
    public boolean isCouponExpired;

    @ColumnInfo(name = "remaining_days_coupon", defaultValue = "0")
    public int remainingDaysCoupon;

    @ColumnInfo(name = "has_free_trial_coupon", defaultValue = "false")
    public boolean hasFreeTrialCoupon;

    /**
     * The empty constructor lets a reader create the object first and then assign each public
     * field.
     */
    public User() {
    }
}

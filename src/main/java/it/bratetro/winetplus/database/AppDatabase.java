/*
 * Declares the Room database over five entity tables at schema version 17 and gives one DAO
 * accessor per table. MIGRATIONS collects the manual upgrade steps a builder registers to carry
 * older files up to that version.
 */
package it.bratetro.winetplus.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

/**
 * The 17 must match the version given to RoomOpenHelper.Delegate in AppDatabase_Impl. An installed
 * file below it needs a path through MIGRATIONS up to 17 unless the builder allows destructive
 * fallback.
 */
@Database(entities = {User.class, Device.class, Widget.class, BillingDetails.class, Subscription.class}, version = 17)
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Every schema step up to version 17; the migration classes are package-private, so the
     * builder takes them from here. Versions 1 to 5 each jump straight to 6.
     */
    public static final Migration[] MIGRATIONS = {
            new MigrationFrom1To6(),
            new MigrationFrom2To6(),
            new MigrationFrom3To6(),
            new Migration4To6(),
            new Migration5To6(),
            new Migration6To7(),
            new Migration7To8(),
            new Migration8To9(),
            new Migration9To10(),
            new DeviceNameMigration(),
            new UserPackageMigration(),
            new UserPremiumMigration(),
            new BillingTableMigration(),
            new SubscriptionTableMigration(),
            new UserCouponMigration(),
            new FreeTrialCouponMigration()
    };

    public abstract UserDao userDao();

    public abstract DeviceDao deviceDao();

    public abstract WidgetDao widgetDao();

    public abstract BillingDao billingDao();

    public abstract SubscriptionDao subscriptionDao();

}

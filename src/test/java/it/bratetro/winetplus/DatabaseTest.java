/*
 * Each test reaches the database only through the WiNetApp DAO getters. reopen closes and drops
 * the cached instance, so any value read after it comes from the file rather than from objects
 * still in memory. setUp reopens before a test and tearDown reopens after it, so no open database
 * outlives a test. The migration test writes a version 1 file with plain SQLiteDatabase before any
 * getter runs, then lets getDbUser open and upgrade it. The settings test checks the time that a
 * stopped activity stores.
 */
package it.bratetro.winetplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import it.bratetro.winetplus.database.BillingDetails;
import it.bratetro.winetplus.database.Device;
import it.bratetro.winetplus.database.Subscription;
import it.bratetro.winetplus.database.User;
import it.bratetro.winetplus.settings.Settings;

/** The app's database through WiNetApp.getDatabase, its migrations, and Settings. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * The Robolectric application, passed to every DAO getter and used to find the database file's
     * path.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestCloud.start();
        app = RuntimeEnvironment.getApplication();
        // Dropped before each test, so that an instance cached by an earlier test in the same JVM
        // is not reused here.
        reopen();
    }

    @After
    public void tearDown() {
        reopen();
    }

    /** Drops the app's cached database, so the next getDatabase opens the file afresh. */
    private static void reopen() {
        // A null check comes first because no database may have been opened yet; the field is set
        // to null in either case.
        if (WiNetApp.database != null)
            WiNetApp.database.close();
        WiNetApp.database = null;
    }

    @Test
    public void userDevicesSubscriptionAndBillingRowsAreSavedAndReadBack() {
        // getDbUser returns the single user row; it is changed here and written back with update.
        User user = WiNetApp.getDbUser(app);
        user.userId = "anna";
        user.loginToken = "token-1";
        user.isLoggedIn = true;
        WiNetApp.getUserDao(app).update(user);

        // as discovery stores a new device, then the edit dialog saves it
        Device device = new Device();
        device.ssid = "WINET-0001";
        device.label = "Kitchen";
        device.isOnline = true;
        device.latitude = 45.0;
        device.longitude = 9.0;
        WiNetApp.getDeviceDao(app).insert(device);
        Device other = new Device();
        other.ssid = "WINET-0002";
        WiNetApp.getDeviceDao(app).insert(other);
        device = WiNetApp.getDeviceDao(app).getBySSID("WINET-0001");
        device.isSaved = true;
        WiNetApp.getDeviceDao(app).update(device);

        // as LoginActivity.saveSubscription: one row, replaced on every login
        Subscription old = new Subscription();
        old.planId = "old";
        WiNetApp.getSubscriptionDao(app).insert(old);
        WiNetApp.getSubscriptionDao(app).deleteAll();
        Subscription subscription = new Subscription();
        subscription.planId = "one_year";
        subscription.remainTime = 300;
        subscription.expiryTime = "2030-01-01";
        WiNetApp.getSubscriptionDao(app).insert(subscription);

        // as PremiumActivity saves a purchase unverified, then VerifyPurchaseWorker marks it
        BillingDetails billing = new BillingDetails();
        billing.purchaseToken = "purchase-token";
        billing.productId = "one_year";
        billing.quantity = 1;
        billing.amountPaid = "9,99 €";
        WiNetApp.getBillingDao(app).insert(billing);
        BillingDetails saved = WiNetApp.getBillingDao(app).getBillingByPurchaseToken("purchase-token");
        saved.isVerified = true;
        WiNetApp.getBillingDao(app).update(saved);

        // Closing here means that every assertion below reads what reached the file.
        reopen();

        user = WiNetApp.getDbUser(app);
        assertEquals("anna", user.userId);
        assertEquals("token-1", user.loginToken);
        assertTrue(user.isLoggedIn);
        // isPremiumAccount was never set, so it must read as false after the round trip.
        assertFalse(user.isPremiumAccount);
        List<Device> savedDevices = WiNetApp.getDeviceDao(app).getSaved();
        assertEquals(1, savedDevices.size());
        assertEquals("Kitchen", savedDevices.get(0).label);
        // A delta of 0 demands the stored coordinate back exactly.
        assertEquals(45.0, savedDevices.get(0).latitude, 0);
        assertEquals("WINET-0002", WiNetApp.getDeviceDao(app).getUnsaved().get(0).ssid);
        subscription = WiNetApp.getSubscriptionDao(app).get();
        assertEquals("one_year", subscription.planId);
        assertEquals(300, subscription.remainTime);
        List<BillingDetails> billings = WiNetApp.getBillingDao(app).getAll();
        assertEquals(1, billings.size());
        assertTrue(billings.get(0).isVerified);
        assertEquals("9,99 €", billings.get(0).amountPaid);
    }

    @Test
    public void versionOneDatabaseOpensAtSeventeenWithItsRows() {
        // The file is created under the same database name the app uses, so the next WiNetApp
        // getter opens this file rather than a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath(app.getString(R.string.winet_database_name)), null);
        // the version 1 tables: the columns that the migrations to 17 do not add
        old.execSQL("CREATE TABLE `User` (`uid` INTEGER NOT NULL, `login_password` TEXT, `email` TEXT, `user_id` TEXT, `autologin` INTEGER NOT NULL, `remember_login_data` INTEGER NOT NULL, `is_registered` INTEGER NOT NULL, `is_logged_in` INTEGER NOT NULL, `login_token` TEXT, `last_login_time` TEXT, `first_name` TEXT, `last_name` TEXT, `last_server_update_time` INTEGER, `country` TEXT, `countryIsoCode` TEXT, `city` TEXT, `stateOrRegion` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_last_position_valid` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        old.execSQL("CREATE TABLE `Device` (`ssid` TEXT NOT NULL, `saved` INTEGER NOT NULL DEFAULT false, `mac_address` TEXT, `ip_address` TEXT, `is_online` INTEGER, `is_shared` INTEGER NOT NULL DEFAULT 0, `discovery_time_stamp` INTEGER NOT NULL, `last_connection_time_stamp` INTEGER NOT NULL, `device_type_name` TEXT, `device_type` INTEGER NOT NULL, `firmware_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_account_device` INTEGER NOT NULL DEFAULT 0, `open_internal` INTEGER NOT NULL DEFAULT 0, `extra_info_acquired` INTEGER NOT NULL, `extra_info_version` INTEGER NOT NULL DEFAULT 1, `registration_code` TEXT, `wifi_security_protocol` TEXT, `serial_number` TEXT, `firmware_version` TEXT, `init_completion_code` INTEGER NOT NULL, `label` TEXT, `description` TEXT, `preferred` INTEGER, `icon` TEXT, `icon_tint_html` TEXT, `tags` TEXT, `custom_data` TEXT, `password` TEXT, `application` TEXT, PRIMARY KEY(`ssid`))");
        // Values are bound through the Object array. The NOT NULL columns without a default get
        // explicit values, because without them the inserts would fail.
        old.execSQL("INSERT INTO `User` (`uid`, `user_id`, `login_token`, `autologin`, `remember_login_data`, `is_registered`, `is_logged_in`, `latitude`, `longitude`, `is_last_position_valid`) VALUES (1, ?, ?, 1, 1, 1, 1, 0, 0, 0)",
                new Object[] {"anna", "token-1"});
        old.execSQL("INSERT INTO `Device` (`ssid`, `saved`, `label`, `discovery_time_stamp`, `last_connection_time_stamp`, `device_type`, `firmware_type`, `status`, `extra_info_acquired`, `init_completion_code`) VALUES (?, 1, ?, 0, 0, 0, 103, 0, 0, 0)",
                new Object[] {"WINET-0001", "Kitchen"});
        // Marking the file as version 1 makes the app run every migration from 1 up to 17 when it
        // opens the file.
        old.setVersion(1);
        old.close();

        // This first getter call opens the file, and so runs the migrations before the user row is
        // read.
        User user = WiNetApp.getDbUser(app);

        // The version is read from the open helper of the database the app now holds, after the
        // upgrade.
        assertEquals(17, WiNetApp.database.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals("anna", user.userId);
        assertEquals("token-1", user.loginToken);
        assertTrue(user.autologin);
        assertFalse(user.isPremiumAccount);
        Device device = WiNetApp.getDeviceDao(app).getSaved().get(0);
        assertEquals("Kitchen", device.label);
        // firmware_type keeps its value of 103 through the migrations. userName and
        // sharingDeviceCount are missing from the version 1 table, so they come from the
        // migrations and read their defaults.
        assertEquals(103, device.firmWareType);
        assertEquals("no_user", device.userName);
        assertEquals(0, device.sharingDeviceCount);
    }

    @Test
    public void leavingTheAppKeepsItsTimeInSettings() {
        long before = System.currentTimeMillis();
        // A plain Activity is set up and stopped; the test relies on the app storing the time when
        // any activity stops.
        Robolectric.buildActivity(Activity.class).setup().stop();

        // With a default of 0, a missing value fails the range check below instead of passing
        // unnoticed.
        long saved = new Settings(app).getLong("user-last-activity-time", 0);

        // The stored time must lie between the moment before the stop and the moment of the check,
        // which proves it was written during the stop.
        assertTrue(saved >= before && saved <= System.currentTimeMillis());
    }
}

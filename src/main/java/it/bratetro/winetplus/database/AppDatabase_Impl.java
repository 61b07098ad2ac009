/*
 * Supplies the concrete database behind AppDatabase: it creates the five entity tables, checks
 * their shape after migrations, tracks writes to them and hands out one cached DAO per table.
 * createOpenHelper wraps the inner delegate in a RoomOpenHelper, so SQLite's open sequence drives
 * everything else. On a new file that means createAllTables then onCreate; on an older version
 * onPreMigrate, the migrations, onValidateSchema and onPostMigrate; and on every open onOpen. The
 * column lists in createAllTables and onValidateSchema describe the same schema twice and must
 * change together.
 */
package it.bratetro.winetplus.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room 2.6.1 generates for AppDatabase; Room finds it by name. The
 * tables and columns must stay identical to the entities, to the SQL of the *_Impl DAOs and to
 * the result of the migrations, or onValidateSchema rejects a migrated database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Null until the matching accessor first runs. It is volatile so that a thread reading a
  // non-null value outside the lock also sees a fully built DAO.
  private volatile UserDao _userDao;

  private volatile DeviceDao _deviceDao;

  private volatile WidgetDao _widgetDao;

  private volatile BillingDao _billingDao;

  private volatile SubscriptionDao _subscriptionDao;

  // Room calls this while initializing the database. Building the helper opens no file, so none of
  // the delegate methods run until something first asks for a readable or writable database.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 17 becomes the SQLite user_version this callback targets, so a file stored at 16, for
    // example, triggers onUpgrade(16, 17) and the migration path. The two strings after the
    // delegate are the identity hash and the legacy hash. On open, RoomOpenHelper refuses a
    // room_master_table row that matches neither.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      // Runs for a new database, and again right after dropAllTables when Room rebuilds instead of
      // migrating. IF NOT EXISTS keeps it from failing where a table already exists.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Booleans are INTEGER columns, several with DEFAULT false written as a word.
        // onValidateSchema expects that exact text, so a migration that adds one of them with
        // DEFAULT 0 produces a table that fails validation even though it is otherwise identical.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` INTEGER NOT NULL, `login_password` TEXT, `email` TEXT, `user_id` TEXT, `autologin` INTEGER NOT NULL, `remember_login_data` INTEGER NOT NULL, `is_authentication` INTEGER NOT NULL DEFAULT false, `is_notifications_enabled` INTEGER NOT NULL DEFAULT false, `push_notifications` INTEGER NOT NULL DEFAULT false, `notification_level` INTEGER NOT NULL DEFAULT 0, `is_registered` INTEGER NOT NULL, `is_logged_in` INTEGER NOT NULL, `login_token` TEXT, `last_login_time` TEXT, `last_login_failed` INTEGER NOT NULL DEFAULT 0, `first_name` TEXT, `last_name` TEXT, `last_server_update_time` INTEGER, `country` TEXT, `countryIsoCode` TEXT, `city` TEXT, `stateOrRegion` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `is_last_position_valid` INTEGER NOT NULL, `is_package_activated` INTEGER NOT NULL DEFAULT false, `package_type` INTEGER NOT NULL DEFAULT 0, `package_used_count` INTEGER NOT NULL DEFAULT 0, `is_premium_account` INTEGER NOT NULL DEFAULT false, `is_free_trial` INTEGER NOT NULL DEFAULT false, `has_coupon` INTEGER NOT NULL DEFAULT false, `is_coupon_expired` INTEGER NOT NULL DEFAULT false, `remaining_days_coupon` INTEGER NOT NULL DEFAULT 0, `has_free_trial_coupon` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`uid`))");
        // Device is keyed by its ssid text, so a second row with the same ssid collides on the
        // primary key. Here latitude and longitude are nullable, unlike the NOT NULL pair in User.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`ssid` TEXT NOT NULL, `saved` INTEGER NOT NULL DEFAULT false, `mac_address` TEXT, `ip_address` TEXT, `is_online` INTEGER, `user_name` TEXT DEFAULT 'no_user', `is_shared` INTEGER NOT NULL DEFAULT 0, `discovery_time_stamp` INTEGER NOT NULL, `last_connection_time_stamp` INTEGER NOT NULL, `device_type_name` TEXT, `device_type` INTEGER NOT NULL, `firmware_type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `is_account_device` INTEGER NOT NULL DEFAULT 0, `open_internal` INTEGER NOT NULL DEFAULT 0, `extra_info_acquired` INTEGER NOT NULL, `extra_info_version` INTEGER NOT NULL DEFAULT 1, `registration_code` TEXT, `wifi_security_protocol` TEXT, `serial_number` TEXT, `firmware_version` TEXT, `init_completion_code` INTEGER NOT NULL, `label` TEXT, `device_name` TEXT DEFAULT '', `description` TEXT, `preferred` INTEGER, `icon` TEXT, `icon_tint_html` TEXT, `tags` TEXT, `custom_data` TEXT, `password` TEXT, `application` TEXT, `latitude` REAL, `longitude` REAL, `sharing_device_count` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`ssid`))");
        // device_ssid is plain nullable TEXT with no foreign key to Device, so the database itself
        // does not remove widget rows when their device is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Widget` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `device_ssid` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `billing` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` TEXT DEFAULT '', `package_name` TEXT DEFAULT '', `product_id` TEXT DEFAULT '', `purchase_time` INTEGER, `purchase_state` INTEGER NOT NULL, `purchase_token` TEXT DEFAULT '', `quantity` INTEGER NOT NULL, `auto_renewing` INTEGER NOT NULL DEFAULT false, `acknowledged` INTEGER NOT NULL DEFAULT false, `is_verified` INTEGER NOT NULL DEFAULT false, `amount_paid` TEXT DEFAULT '')");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscription` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plan_id` TEXT DEFAULT '', `is_expired` INTEGER NOT NULL, `start_time` TEXT DEFAULT '', `expiry_time` TEXT DEFAULT '', `remain_time` INTEGER NOT NULL DEFAULT 0)");
        // room_master_table is not an entity table: dropAllTables leaves it in place, and
        // RoomOpenHelper reads its row when the database is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b65786ef5f23d96bf4f28dbf9815f2c')");
      }

      // RoomOpenHelper calls this when it rebuilds instead of migrating, followed at once by
      // createAllTables. That recreates the five tables empty and rewrites the identity row, so
      // every stored row is lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `Device`");
        db.execSQL("DROP TABLE IF EXISTS `Widget`");
        db.execSQL("DROP TABLE IF EXISTS `billing`");
        db.execSQL("DROP TABLE IF EXISTS `subscription`");
        // mCallbacks holds the builder's callbacks and is null when none were added. Reading it
        // once into a local keeps the null check and the loop on the same list. Callbacks hear of
        // the wipe only after all five tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // The tables already exist when this runs, so builder callbacks can seed rows into them.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first so the database counts as open and the tracker set up next works against
        // this connection.
        mDatabase = db;
        // Prepares the InvalidationTracker built in createInvalidationTracker on this connection
        // before any callback can run queries.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the migrations and drops any of Room's FTS content-sync triggers. None of the
      // five entities is an FTS table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS entities there are no sync triggers to recreate once the migrated
      // schema has been accepted.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Compares each table as read from SQLite with the expected one: column names, affinity,
       * NOT NULL, primary key position, and the DEFAULT where one is expected.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The capacity 34 equals the number of User columns. It only sizes the map; the expected
        // table is whatever entries are put below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(34);
        // Arguments: name, declared type, NOT NULL, position in the primary key (1 for the single
        // key column, 0 for all others) and expected default. Type affinity is what gets compared,
        // so a column a migration declared as INT still matches INTEGER, while a nullable uid
        // would not.
        _columnsUser.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("login_password", new TableInfo.Column("login_password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("autologin", new TableInfo.Column("autologin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remember_login_data", new TableInfo.Column("remember_login_data", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An expected default is compared as text with what SQLite reports for the file. "false"
        // matches DEFAULT false but not DEFAULT 0, whereas a column expecting null, such as
        // autologin above, accepts whatever default the table has.
        _columnsUser.put("is_authentication", new TableInfo.Column("is_authentication", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_notifications_enabled", new TableInfo.Column("is_notifications_enabled", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("push_notifications", new TableInfo.Column("push_notifications", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("notification_level", new TableInfo.Column("notification_level", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_registered", new TableInfo.Column("is_registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_logged_in", new TableInfo.Column("is_logged_in", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("login_token", new TableInfo.Column("login_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_login_time", new TableInfo.Column("last_login_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_login_failed", new TableInfo.Column("last_login_failed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_server_update_time", new TableInfo.Column("last_server_update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("countryIsoCode", new TableInfo.Column("countryIsoCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("stateOrRegion", new TableInfo.Column("stateOrRegion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_last_position_valid", new TableInfo.Column("is_last_position_valid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_package_activated", new TableInfo.Column("is_package_activated", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("package_type", new TableInfo.Column("package_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("package_used_count", new TableInfo.Column("package_used_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_premium_account", new TableInfo.Column("is_premium_account", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_free_trial", new TableInfo.Column("is_free_trial", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("has_coupon", new TableInfo.Column("has_coupon", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_coupon_expired", new TableInfo.Column("is_coupon_expired", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("remaining_days_coupon", new TableInfo.Column("remaining_days_coupon", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("has_free_trial_coupon", new TableInfo.Column("has_free_trial_coupon", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty rather than null, so a foreign key or an index found on the file's
        // User table makes validation fail even when every column matches.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(db, "User");
        // The first mismatching table returns at once, so the message names only that table.
        // RoomOpenHelper then stops the upgrade with an IllegalStateException carrying the
        // expected and found descriptions.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(it.bratetro.winetplus.database.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }

        // Device is checked the same way with 35 columns. is_online, preferred, latitude and
        // longitude are its only nullable numeric columns, so a migration that declares any of
        // them NOT NULL is rejected.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(35);
        _columnsDevice.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("mac_address", new TableInfo.Column("mac_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("ip_address", new TableInfo.Column("ip_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_online", new TableInfo.Column("is_online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The quotes are part of the expected default: SQLite reports DEFAULT 'no_user' with them,
        // so the bare word without quotes would never match.
        _columnsDevice.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, "'no_user'", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_shared", new TableInfo.Column("is_shared", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("discovery_time_stamp", new TableInfo.Column("discovery_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("last_connection_time_stamp", new TableInfo.Column("last_connection_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("device_type_name", new TableInfo.Column("device_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("device_type", new TableInfo.Column("device_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("firmware_type", new TableInfo.Column("firmware_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("is_account_device", new TableInfo.Column("is_account_device", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("open_internal", new TableInfo.Column("open_internal", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("extra_info_acquired", new TableInfo.Column("extra_info_acquired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("extra_info_version", new TableInfo.Column("extra_info_version", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("registration_code", new TableInfo.Column("registration_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("wifi_security_protocol", new TableInfo.Column("wifi_security_protocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("serial_number", new TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("firmware_version", new TableInfo.Column("firmware_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("init_completion_code", new TableInfo.Column("init_completion_code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("preferred", new TableInfo.Column("preferred", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("icon_tint_html", new TableInfo.Column("icon_tint_html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("custom_data", new TableInfo.Column("custom_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("application", new TableInfo.Column("application", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sharing_device_count", new TableInfo.Column("sharing_device_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("Device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(db, "Device");
        if (!_infoDevice.equals(_existingDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "Device(it.bratetro.winetplus.database.Device).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }

        // This map records uid's primary key position but not the AUTOINCREMENT keyword from
        // createAllTables; that keyword plays no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsWidget = new HashMap<String, TableInfo.Column>(3);
        _columnsWidget.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidget.put("device_ssid", new TableInfo.Column("device_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidget = new TableInfo("Widget", _columnsWidget, _foreignKeysWidget, _indicesWidget);
        final TableInfo _existingWidget = TableInfo.read(db, "Widget");
        if (!_infoWidget.equals(_existingWidget)) {
          return new RoomOpenHelper.ValidationResult(false, "Widget(it.bratetro.winetplus.database.Widget).\n"
                  + " Expected:\n" + _infoWidget + "\n"
                  + " Found:\n" + _existingWidget);
        }

        // The lowercase name must be the same string used in createAllTables,
        // createInvalidationTracker and the TableInfo.read below, even though the entity class is
        // BillingDetails.
        final HashMap<String, TableInfo.Column> _columnsBilling = new HashMap<String, TableInfo.Column>(12);
        _columnsBilling.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("order_id", new TableInfo.Column("order_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("purchase_state", new TableInfo.Column("purchase_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("purchase_token", new TableInfo.Column("purchase_token", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsBilling.put("amount_paid", new TableInfo.Column("amount_paid", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilling = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBilling = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBilling = new TableInfo("billing", _columnsBilling, _foreignKeysBilling, _indicesBilling);
        final TableInfo _existingBilling = TableInfo.read(db, "billing");
        if (!_infoBilling.equals(_existingBilling)) {
          return new RoomOpenHelper.ValidationResult(false, "billing(it.bratetro.winetplus.database.BillingDetails).\n"
                  + " Expected:\n" + _infoBilling + "\n"
                  + " Found:\n" + _existingBilling);
        }

        // remain_time is NOT NULL with an expected default of 0, while is_expired is NOT NULL with
        // no expected default, so its default is never checked.
        final HashMap<String, TableInfo.Column> _columnsSubscription = new HashMap<String, TableInfo.Column>(6);
        _columnsSubscription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("plan_id", new TableInfo.Column("plan_id", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("is_expired", new TableInfo.Column("is_expired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("expiry_time", new TableInfo.Column("expiry_time", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscription.put("remain_time", new TableInfo.Column("remain_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscription = new TableInfo("subscription", _columnsSubscription, _foreignKeysSubscription, _indicesSubscription);
        final TableInfo _existingSubscription = TableInfo.read(db, "subscription");
        if (!_infoSubscription.equals(_existingSubscription)) {
          return new RoomOpenHelper.ValidationResult(false, "subscription(it.bratetro.winetplus.database.Subscription).\n"
                  + " Expected:\n" + _infoSubscription + "\n"
                  + " Found:\n" + _existingSubscription);
        }
        // Every table matched, so RoomOpenHelper goes on to onPostMigrate and records the identity
        // hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4b65786ef5f23d96bf4f28dbf9815f2c", "add1f30fb396daee73d674f6d0526879");
    // The file name comes from the builder's configuration. A null name, as an in-memory builder
    // gives, makes the default factory keep the database in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory is the builder's, so a custom SupportSQLiteOpenHelper.Factory still receives the
    // RoomOpenHelper callback that drives the delegate methods above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the table names observers can watch; the maps are empty because there are no FTS shadow
  // tables or views. Registering an observer for a name not listed here fails, and each name must
  // be the SQL table name, such as billing.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","Device","Widget","billing","subscription");
  }

  // Deletes every row from all five tables, then checkpoints and vacuums to shrink the file. Only
  // rows go, so the schema and room_master_table stay.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // No foreign keys link the tables, so the delete order does not matter. If any statement
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back all five
      // deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Device`");
      // DELETE leaves SQLite's AUTOINCREMENT counters in sqlite_sequence untouched. After
      // clearing, a new Widget, billing or subscription row continues past its old highest id,
      // e.g. 8 after a previous maximum of 7.
      _db.execSQL("DELETE FROM `Widget`");
      _db.execSQL("DELETE FROM `billing`");
      _db.execSQL("DELETE FROM `subscription`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, so the checkpoint and vacuum
      // below also run after a failure.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main database file before VACUUM
      // rebuilds it. The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller holds an outer transaction,
      // endTransaction above only closes the nested level, so the vacuum is skipped and no space
      // is reclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. Room checks this
  // against the converter instances given to the builder when it initializes.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WidgetDao.class, WidgetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BillingDao.class, BillingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Both auto-migration hooks return empty collections, because every schema step runs through
  // AppDatabase.MIGRATIONS. Room rejects an AutoMigrationSpec passed to the builder because none
  // is required.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation, used by all five accessors. The unlocked read serves every call
  // after the first, and the second null check inside the lock stops two racing threads from each
  // building a UserDao_Impl. All five accessors lock on this database object, so first calls to
  // different accessors wait for one another.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern as userDao; one DeviceDao_Impl is shared for the life of this database.
  @Override
  public DeviceDao deviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public WidgetDao widgetDao() {
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao_Impl(this);
        }
        return _widgetDao;
      }
    }
  }

  @Override
  public BillingDao billingDao() {
    if (_billingDao != null) {
      return _billingDao;
    } else {
      synchronized(this) {
        if(_billingDao == null) {
          _billingDao = new BillingDao_Impl(this);
        }
        return _billingDao;
      }
    }
  }

  // Same pattern as userDao; the SubscriptionDao_Impl is built once and then returned on every
  // call.
  @Override
  public SubscriptionDao subscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDao_Impl(this);
        }
        return _subscriptionDao;
      }
    }
  }
}

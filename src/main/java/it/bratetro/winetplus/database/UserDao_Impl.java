/*
 * Maps User objects to and from rows of the User table in a Room database, implementing UserDao
 * with explicit SQL and cursor reads. The constructor builds four reusable statement helpers over
 * the shared RoomDatabase: an insert adapter, a delete-by-uid adapter, an update-by-uid adapter
 * and a shared delete-all statement. Each write method wraps its helper in its own transaction.
 * The three read methods each borrow a pooled query, look up column positions by name, copy each
 * row into a new User, and close the cursor and release the query in a finally block. Column order
 * in the write SQL and bind indexes, and column names in the readers, must stay in step with each
 * other and with the table.
 */
package it.bratetro.winetplus.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * class UserDao_Impl is the database access class for access user related data
 */
@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The database every statement and query in this class runs against; the transactions begun here
   * are on this same object, so the adapters built from it run inside them.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 34 User fields into one INSERT OR ABORT statement; used only by insert.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Deletes a row by its uid alone; used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  /**
   * Rewrites all 34 columns of the row whose uid matches the given User; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Holds one reusable DELETE statement for the whole table; deleteAll acquires it before each use
   * and releases it afterwards so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every statement helper once, up front, so each later DAO call only binds values and
   * runs the statement against the same database.
   */
  public UserDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and placeholder list are positional: the Nth column takes the value
        // bound at index N in bind below, e.g. `latitude` is the 23rd column and gets
        // bindDouble(23, ...). OR ABORT makes a constraint conflict raise an exception instead of
        // replacing or ignoring the row. Adding a column means adding it here with a placeholder,
        // binding it below, doing the same in the update adapter, and reading it in all three
        // query methods.
        return "INSERT OR ABORT INTO `User` (`uid`,`login_password`,`email`,`user_id`,`autologin`,`remember_login_data`,`is_authentication`,`is_notifications_enabled`,`push_notifications`,`notification_level`,`is_registered`,`is_logged_in`,`login_token`,`last_login_time`,`last_login_failed`,`first_name`,`last_name`,`last_server_update_time`,`country`,`countryIsoCode`,`city`,`stateOrRegion`,`latitude`,`longitude`,`is_last_position_valid`,`is_package_activated`,`package_type`,`package_used_count`,`is_premium_account`,`is_free_trial`,`has_coupon`,`is_coupon_expired`,`remaining_days_coupon`,`has_free_trial_coupon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final User value) {
        // uid is written exactly as the object holds it, with no special case for 0, so a User
        // whose uid was never set is stored with uid 0.
        stmt.bindLong(1, value.uid);
        if (value.loginPassword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginPassword);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        final int _tmp;
        // e.g. autologin true binds 1 and false binds 0; the same pattern converts every boolean
        // field in this method.
        _tmp = value.autologin ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.rememberLoginData ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAuthentication ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNotificationsEnabled ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.pushNotifications ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        // notificationLevel is a plain int bound as a long, with no null case, so the column
        // always receives a number.
        stmt.bindLong(10, value.notificationLevel);
        final int _tmp_5;
        _tmp_5 = value.isRegistered ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isLoggedIn ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // loginToken and lastLoginTime are text columns handled like the other nullable strings.
        if (value.loginToken == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.loginToken);
        }
        if (value.lastLoginTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.lastLoginTime);
        }
        final int _tmp_7;
        _tmp_7 = value.lastLoginFailed ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        if (value.firstName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.lastName);
        }
        // This numeric column is null-checked like the strings, so an unset value stays NULL in
        // the table instead of becoming 0; the readers keep that difference when they load it
        // back.
        if (value.lastServerUpdateTime == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.lastServerUpdateTime);
        }
        if (value.country == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.country);
        }
        if (value.countryIsoCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.countryIsoCode);
        }
        if (value.city == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.city);
        }
        if (value.stateOrRegion == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.stateOrRegion);
        }
        // Latitude and longitude are bound unconditionally, with no null case, so the table always
        // holds a number in these two columns.
        stmt.bindDouble(23, value.latitude);
        stmt.bindDouble(24, value.longitude);
        final int _tmp_8;
        _tmp_8 = value.isLastPositionValid ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isPackageActivated ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        // packageType and packageUsedCount are plain ints bound as longs; like remainingDaysCoupon
        // at index 33, they can never be stored as NULL from here.
        stmt.bindLong(27, value.packageType);
        stmt.bindLong(28, value.packageUsedCount);
        final int _tmp_10;
        _tmp_10 = value.isPremiumAccount ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isFreeTrial ? 1 : 0;
        stmt.bindLong(30, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.hasCoupon ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isCouponExpired ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        stmt.bindLong(33, value.remainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = value.hasFreeTrialCoupon ? 1 : 0;
        stmt.bindLong(34, _tmp_14);
      }
    };
    // The delete adapter needs only the key column, so it binds a single value.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the uid identifies the row, so a User passed to delete needs nothing but a correct
        // uid; if no row has that uid, nothing is removed and no error is raised.
        return "DELETE FROM `User` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final User value) {
        stmt.bindLong(1, value.uid);
      }
    };
    // The update adapter binds the same 34 values as the insert adapter plus the uid again for the
    // WHERE clause.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 34 SET columns use indexes 1 to 34 in the same order as the insert, and the WHERE
        // clause takes index 35. Because uid is both set and matched from the same value, an
        // update never changes a row's uid; it only rewrites the row that already has it. If no
        // row matches, nothing changes and no exception is thrown, while OR ABORT makes a
        // constraint failure throw.
        return "UPDATE OR ABORT `User` SET `uid` = ?,`login_password` = ?,`email` = ?,`user_id` = ?,`autologin` = ?,`remember_login_data` = ?,`is_authentication` = ?,`is_notifications_enabled` = ?,`push_notifications` = ?,`notification_level` = ?,`is_registered` = ?,`is_logged_in` = ?,`login_token` = ?,`last_login_time` = ?,`last_login_failed` = ?,`first_name` = ?,`last_name` = ?,`last_server_update_time` = ?,`country` = ?,`countryIsoCode` = ?,`city` = ?,`stateOrRegion` = ?,`latitude` = ?,`longitude` = ?,`is_last_position_valid` = ?,`is_package_activated` = ?,`package_type` = ?,`package_used_count` = ?,`is_premium_account` = ?,`is_free_trial` = ?,`has_coupon` = ?,`is_coupon_expired` = ?,`remaining_days_coupon` = ?,`has_free_trial_coupon` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final User value) {
        stmt.bindLong(1, value.uid);
        if (value.loginPassword == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.loginPassword);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        final int _tmp;
        _tmp = value.autologin ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.rememberLoginData ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAuthentication ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isNotificationsEnabled ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.pushNotifications ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        stmt.bindLong(10, value.notificationLevel);
        final int _tmp_5;
        _tmp_5 = value.isRegistered ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isLoggedIn ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        if (value.loginToken == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.loginToken);
        }
        if (value.lastLoginTime == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.lastLoginTime);
        }
        final int _tmp_7;
        _tmp_7 = value.lastLoginFailed ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        if (value.firstName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.lastName);
        }
        if (value.lastServerUpdateTime == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.lastServerUpdateTime);
        }
        if (value.country == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.country);
        }
        if (value.countryIsoCode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.countryIsoCode);
        }
        if (value.city == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.city);
        }
        if (value.stateOrRegion == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.stateOrRegion);
        }
        stmt.bindDouble(23, value.latitude);
        stmt.bindDouble(24, value.longitude);
        final int _tmp_8;
        _tmp_8 = value.isLastPositionValid ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isPackageActivated ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        stmt.bindLong(27, value.packageType);
        stmt.bindLong(28, value.packageUsedCount);
        final int _tmp_10;
        _tmp_10 = value.isPremiumAccount ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isFreeTrial ? 1 : 0;
        stmt.bindLong(30, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.hasCoupon ? 1 : 0;
        stmt.bindLong(31, _tmp_12);
        final int _tmp_13;
        _tmp_13 = value.isCouponExpired ? 1 : 0;
        stmt.bindLong(32, _tmp_13);
        stmt.bindLong(33, value.remainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = value.hasFreeTrialCoupon ? 1 : 0;
        stmt.bindLong(34, _tmp_14);
        // Binds the WHERE uid; e.g. a User with uid 5 runs SET `uid` = 5, ... WHERE `uid` = 5, so
        // only the row already keyed 5 is touched.
        stmt.bindLong(35, value.uid);
      }
    };
    // One statement shared by every deleteAll call; acquire hands it out and release returns it
    // for the next call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The lower-case table name reaches the same table as `User` in the adapters because
        // SQLite matches table names without regard to case. There is no WHERE clause, so every
        // row is removed.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, as every User field maps directly to an SQLite
   * integer, real or text value.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final User user) {
    // Lets Room throw if this blocking call is made from inside a suspending transaction; every
    // method of this class starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, e.g. on a constraint conflict under OR ABORT,
      // setTransactionSuccessful is skipped, endTransaction rolls the work back, and the exception
      // reaches the caller.
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path, committing only when it was marked successful above;
      // without it the transaction would stay open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which this method discards, so the caller
      // cannot tell whether a row was found.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the row count from handle is dropped, so updating a User that was never
      // inserted does nothing and reports nothing.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, so the outer
    // finally hands it back for reuse even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the DELETE; the affected row count it returns is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<User> loadAllByIds(final int[] userIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user WHERE uid IN (");
    // A null array still gets one placeholder, bound to NULL below; uid IN (NULL) matches no row,
    // so null input yields an empty list rather than an exception.
    final int _inputSize = userIds == null ? 1 : userIds.length;
    // e.g. userIds {3, 7} gives the SQL SELECT * FROM user WHERE uid IN (?,?) and an argument
    // count of 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Borrows a pooled query object sized for the arguments; release in the finally block at the
    // end hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Binds ids to indexes 1, 2, ... in array order, e.g. 3 at index 1 and 7 at index 2.
      // Duplicate ids add placeholders, but each matching row still appears once, since IN only
      // tests membership.
      for (int _item : userIds) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The false asks Room not to copy the cursor into memory first, and the null passes no
    // cancellation signal, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop, because SELECT * takes
      // its column order from the table. A missing column throws here, so renaming a table column
      // breaks every read until the name in this list is changed too.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "login_password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAutologin = CursorUtil.getColumnIndexOrThrow(_cursor, "autologin");
      final int _cursorIndexOfRememberLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_login_data");
      final int _cursorIndexOfIsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "is_authentication");
      final int _cursorIndexOfIsNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_enabled");
      final int _cursorIndexOfPushNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notifications");
      final int _cursorIndexOfNotificationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_level");
      final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_registered");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logged_in");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "login_token");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_time");
      final int _cursorIndexOfLastLoginFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_failed");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfLastServerUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_update_time");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStateOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrRegion");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsLastPositionValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_position_valid");
      final int _cursorIndexOfIsPackageActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_package_activated");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfPackageUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "package_used_count");
      final int _cursorIndexOfIsPremiumAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium_account");
      final int _cursorIndexOfIsFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trial");
      final int _cursorIndexOfHasCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_coupon");
      final int _cursorIndexOfCouponExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coupon_expired");
      final int _cursorIndexOfRemainingDaysCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_days_coupon");
      final int _cursorIndexOfHasFreeTrialCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_trial_coupon");
      // The list is sized to the row count. No ORDER BY is given, so results follow SQLite's row
      // order, not the order of userIds.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final User _item_1;
        _item_1 = new User();
        // uid is read with no null check because it is a primitive int.
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        // Each nullable text column is checked with isNull first so a stored NULL becomes a Java
        // null; this mirrors the bindNull branches of the insert and update adapters.
        if (_cursor.isNull(_cursorIndexOfLoginPassword)) {
          _item_1.loginPassword = null;
        } else {
          _item_1.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item_1.email = null;
        } else {
          _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item_1.userId = null;
        } else {
          _item_1.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutologin);
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false; every
        // boolean field below uses the same rule.
        _item_1.autologin = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRememberLoginData);
        _item_1.rememberLoginData = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuthentication);
        _item_1.isAuthentication = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled);
        _item_1.isNotificationsEnabled = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPushNotifications);
        _item_1.pushNotifications = _tmp_4 != 0;
        _item_1.notificationLevel = _cursor.getInt(_cursorIndexOfNotificationLevel);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRegistered);
        _item_1.isRegistered = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        _item_1.isLoggedIn = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfLoginToken)) {
          _item_1.loginToken = null;
        } else {
          _item_1.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
        }
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _item_1.lastLoginTime = null;
        } else {
          _item_1.lastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLastLoginFailed);
        _item_1.lastLoginFailed = _tmp_7 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _item_1.firstName = null;
        } else {
          _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _item_1.lastName = null;
        } else {
          _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        // Read as a long only when the column is not NULL, so an unset value comes back as null,
        // matching how the adapters stored it.
        if (_cursor.isNull(_cursorIndexOfLastServerUpdateTime)) {
          _item_1.lastServerUpdateTime = null;
        } else {
          _item_1.lastServerUpdateTime = _cursor.getLong(_cursorIndexOfLastServerUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _item_1.country = null;
        } else {
          _item_1.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
          _item_1.countryIsoCode = null;
        } else {
          _item_1.countryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _item_1.city = null;
        } else {
          _item_1.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfStateOrRegion)) {
          _item_1.stateOrRegion = null;
        } else {
          _item_1.stateOrRegion = _cursor.getString(_cursorIndexOfStateOrRegion);
        }
        // Coordinates are read unconditionally, matching the adapters, which always bind a number
        // here.
        _item_1.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item_1.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLastPositionValid);
        _item_1.isLastPositionValid = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPackageActivated);
        _item_1.isPackageActivated = _tmp_9 != 0;
        _item_1.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        _item_1.packageUsedCount = _cursor.getInt(_cursorIndexOfPackageUsedCount);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsPremiumAccount);
        _item_1.isPremiumAccount = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFreeTrial);
        _item_1.isFreeTrial = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasCoupon);
        _item_1.hasCoupon = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCouponExpired);
        _item_1.isCouponExpired = _tmp_13 != 0;
        _item_1.remainingDaysCoupon = _cursor.getInt(_cursorIndexOfRemainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfHasFreeTrialCoupon);
        _item_1.hasFreeTrialCoupon = _tmp_14 != 0;
        // Each row becomes a new User, so the returned objects share no state with one another.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps run even if a column
      // lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User get() {
    final String _sql = "SELECT * FROM user LIMIT 1";
    // The query has no arguments, so the pooled object is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-based column lookup as loadAllByIds; this block and the row copy below repeat
      // that mapping and must be edited together with it.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "login_password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAutologin = CursorUtil.getColumnIndexOrThrow(_cursor, "autologin");
      final int _cursorIndexOfRememberLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_login_data");
      final int _cursorIndexOfIsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "is_authentication");
      final int _cursorIndexOfIsNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_enabled");
      final int _cursorIndexOfPushNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notifications");
      final int _cursorIndexOfNotificationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_level");
      final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_registered");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logged_in");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "login_token");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_time");
      final int _cursorIndexOfLastLoginFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_failed");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfLastServerUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_update_time");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStateOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrRegion");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsLastPositionValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_position_valid");
      final int _cursorIndexOfIsPackageActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_package_activated");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfPackageUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "package_used_count");
      final int _cursorIndexOfIsPremiumAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium_account");
      final int _cursorIndexOfIsFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trial");
      final int _cursorIndexOfHasCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_coupon");
      final int _cursorIndexOfCouponExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coupon_expired");
      final int _cursorIndexOfRemainingDaysCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_days_coupon");
      final int _cursorIndexOfHasFreeTrialCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_trial_coupon");
      final User _result;
      // moveToFirst is false on an empty result, which is the only way this method returns null.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // The row copy follows the same null and boolean rules as loadAllByIds.
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfLoginPassword)) {
          _result.loginPassword = null;
        } else {
          _result.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutologin);
        _result.autologin = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRememberLoginData);
        _result.rememberLoginData = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuthentication);
        _result.isAuthentication = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled);
        _result.isNotificationsEnabled = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPushNotifications);
        _result.pushNotifications = _tmp_4 != 0;
        _result.notificationLevel = _cursor.getInt(_cursorIndexOfNotificationLevel);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRegistered);
        _result.isRegistered = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        _result.isLoggedIn = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfLoginToken)) {
          _result.loginToken = null;
        } else {
          _result.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
        }
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _result.lastLoginTime = null;
        } else {
          _result.lastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLastLoginFailed);
        _result.lastLoginFailed = _tmp_7 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfLastServerUpdateTime)) {
          _result.lastServerUpdateTime = null;
        } else {
          _result.lastServerUpdateTime = _cursor.getLong(_cursorIndexOfLastServerUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
          _result.countryIsoCode = null;
        } else {
          _result.countryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _result.city = null;
        } else {
          _result.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfStateOrRegion)) {
          _result.stateOrRegion = null;
        } else {
          _result.stateOrRegion = _cursor.getString(_cursorIndexOfStateOrRegion);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLastPositionValid);
        _result.isLastPositionValid = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPackageActivated);
        _result.isPackageActivated = _tmp_9 != 0;
        _result.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        _result.packageUsedCount = _cursor.getInt(_cursorIndexOfPackageUsedCount);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsPremiumAccount);
        _result.isPremiumAccount = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFreeTrial);
        _result.isFreeTrial = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasCoupon);
        _result.hasCoupon = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCouponExpired);
        _result.isCouponExpired = _tmp_13 != 0;
        _result.remainingDaysCoupon = _cursor.getInt(_cursorIndexOfRemainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfHasFreeTrialCoupon);
        _result.hasFreeTrialCoupon = _tmp_14 != 0;
      } else {
        // Empty table: no User is built and null is returned, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and empty paths, freeing the cursor and returning the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public User findByName(final String first, final String last) {
    // LIKE treats % and _ in the arguments as wildcards, so "A%" matches any first name starting
    // with A, and SQLite's LIKE ignores case for ASCII letters by default. Both conditions must
    // hold, and LIMIT 1 keeps a single match when several rows qualify.
    final String _sql = "SELECT * FROM user WHERE first_name LIKE ? AND last_name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name is bound as SQL NULL; first_name LIKE NULL is never true, so a null argument
    // makes the method return null.
    if (first == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, first);
    }
    // The second argument goes to index 2, matching the order of the two placeholders in the SQL.
    _argIndex = 2;
    if (last == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, last);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal, as in the other readers.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup identical to get and loadAllByIds; a missing column throws before any row is
      // read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "login_password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAutologin = CursorUtil.getColumnIndexOrThrow(_cursor, "autologin");
      final int _cursorIndexOfRememberLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_login_data");
      final int _cursorIndexOfIsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "is_authentication");
      final int _cursorIndexOfIsNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_enabled");
      final int _cursorIndexOfPushNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "push_notifications");
      final int _cursorIndexOfNotificationLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "notification_level");
      final int _cursorIndexOfIsRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "is_registered");
      final int _cursorIndexOfIsLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "is_logged_in");
      final int _cursorIndexOfLoginToken = CursorUtil.getColumnIndexOrThrow(_cursor, "login_token");
      final int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_time");
      final int _cursorIndexOfLastLoginFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_failed");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfLastServerUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_server_update_time");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfStateOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "stateOrRegion");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfIsLastPositionValid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_last_position_valid");
      final int _cursorIndexOfIsPackageActivated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_package_activated");
      final int _cursorIndexOfPackageType = CursorUtil.getColumnIndexOrThrow(_cursor, "package_type");
      final int _cursorIndexOfPackageUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "package_used_count");
      final int _cursorIndexOfIsPremiumAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "is_premium_account");
      final int _cursorIndexOfIsFreeTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_free_trial");
      final int _cursorIndexOfHasCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_coupon");
      final int _cursorIndexOfCouponExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coupon_expired");
      final int _cursorIndexOfRemainingDaysCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_days_coupon");
      final int _cursorIndexOfHasFreeTrialCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_trial_coupon");
      final User _result;
      // Only the first row is read; with LIMIT 1 there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new User();
        // Same field-by-field copy as get; nullable strings and lastServerUpdateTime stay null
        // when stored as NULL.
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        if (_cursor.isNull(_cursorIndexOfLoginPassword)) {
          _result.loginPassword = null;
        } else {
          _result.loginPassword = _cursor.getString(_cursorIndexOfLoginPassword);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email = _cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutologin);
        _result.autologin = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRememberLoginData);
        _result.rememberLoginData = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuthentication);
        _result.isAuthentication = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotificationsEnabled);
        _result.isNotificationsEnabled = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPushNotifications);
        _result.pushNotifications = _tmp_4 != 0;
        _result.notificationLevel = _cursor.getInt(_cursorIndexOfNotificationLevel);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRegistered);
        _result.isRegistered = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsLoggedIn);
        _result.isLoggedIn = _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfLoginToken)) {
          _result.loginToken = null;
        } else {
          _result.loginToken = _cursor.getString(_cursorIndexOfLoginToken);
        }
        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
          _result.lastLoginTime = null;
        } else {
          _result.lastLoginTime = _cursor.getString(_cursorIndexOfLastLoginTime);
        }
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfLastLoginFailed);
        _result.lastLoginFailed = _tmp_7 != 0;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _result.firstName = null;
        } else {
          _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _result.lastName = null;
        } else {
          _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        }
        if (_cursor.isNull(_cursorIndexOfLastServerUpdateTime)) {
          _result.lastServerUpdateTime = null;
        } else {
          _result.lastServerUpdateTime = _cursor.getLong(_cursorIndexOfLastServerUpdateTime);
        }
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country = _cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCountryIsoCode)) {
          _result.countryIsoCode = null;
        } else {
          _result.countryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _result.city = null;
        } else {
          _result.city = _cursor.getString(_cursorIndexOfCity);
        }
        if (_cursor.isNull(_cursorIndexOfStateOrRegion)) {
          _result.stateOrRegion = null;
        } else {
          _result.stateOrRegion = _cursor.getString(_cursorIndexOfStateOrRegion);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLastPositionValid);
        _result.isLastPositionValid = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPackageActivated);
        _result.isPackageActivated = _tmp_9 != 0;
        _result.packageType = _cursor.getInt(_cursorIndexOfPackageType);
        _result.packageUsedCount = _cursor.getInt(_cursorIndexOfPackageUsedCount);
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsPremiumAccount);
        _result.isPremiumAccount = _tmp_10 != 0;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfIsFreeTrial);
        _result.isFreeTrial = _tmp_11 != 0;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfHasCoupon);
        _result.hasCoupon = _tmp_12 != 0;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfCouponExpired);
        _result.isCouponExpired = _tmp_13 != 0;
        _result.remainingDaysCoupon = _cursor.getInt(_cursorIndexOfRemainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfHasFreeTrialCoupon);
        _result.hasFreeTrialCoupon = _tmp_14 != 0;
      } else {
        // No row matched both patterns, or one of the arguments was null.
        _result = null;
      }
      return _result;
    } finally {
      // Frees the cursor and returns the pooled query whether or not a row was found, and also
      // when a read throws.
      _cursor.close();
      _statement.release();
    }
  }
}

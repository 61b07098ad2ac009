/*
 * Implements WidgetDao on a RoomDatabase. Widget writes go through insert, delete and update
 * adapters that the constructor builds once, and a shared statement clears the table. Reads run
 * pooled RoomSQLiteQuery statements and copy their cursors field by field into Widget or User
 * objects. Each DAO method first asserts that it is not inside a suspending transaction. Each
 * write runs in its own transaction, which commits only if no exception escapes, and each read
 * closes its cursor and releases its statement in a finally block.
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

public final class WidgetDao_Impl implements WidgetDao {
  /**
   * The database that every adapter and query here runs against; it also supplies the begin,
   * mark-successful and end calls wrapped around each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Widget> __insertionAdapterOfWidget;

  private final EntityDeletionOrUpdateAdapter<Widget> __deletionAdapterOfWidget;

  private final EntityDeletionOrUpdateAdapter<Widget> __updateAdapterOfWidget;

  /**
   * Compiled once and reused; deleteAll must release it after each acquire so that later calls can
   * take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WidgetDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidget = new EntityInsertionAdapter<Widget>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns the next autoincrement key;
        // any other uid is stored as given, and a clash with an existing key aborts the insert
        // with an exception. For example, a new Widget with uid 0 and id 5 gets a fresh uid, while
        // one with uid 12 is written at key 12.
        return "INSERT OR ABORT INTO `Widget` (`uid`,`id`,`device_ssid`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Widget entity) {
        // The binding order follows the three placeholders in the query: uid, then id, then
        // device_ssid.
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.id);
        // A null SSID has to be bound explicitly as SQL NULL; the column allows it.
        if (entity.deviceSsid == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.deviceSsid);
        }
      }
    };
    this.__deletionAdapterOfWidget = new EntityDeletionOrUpdateAdapter<Widget>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by the uid key alone, so the entity's id and SSID have no effect on
        // which row is deleted.
        return "DELETE FROM `Widget` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Widget entity) {
        statement.bindLong(1, entity.uid);
      }
    };
    this.__updateAdapterOfWidget = new EntityDeletionOrUpdateAdapter<Widget>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The uid appears both in SET and in WHERE, so the row is found by its key and the key is
        // written back unchanged; UPDATE OR ABORT makes a constraint conflict throw and undo this
        // statement.
        return "UPDATE OR ABORT `Widget` SET `uid` = ?,`id` = ?,`device_ssid` = ? WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Widget entity) {
        statement.bindLong(1, entity.uid);
        statement.bindLong(2, entity.id);
        if (entity.deviceSsid == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.deviceSsid);
        }
        // The fourth placeholder is the WHERE key, taken from the same field as the first, so
        // changing uid on the entity targets a different row instead of renaming this one.
        statement.bindLong(4, entity.uid);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so this clears the same table that the adapters
        // name as `Widget`.
        final String _query = "DELETE FROM widget";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Widget widget) {
    // Refuses to run inside a suspending transaction, because this method does blocking work on
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWidget.insert(widget);
      // Reached only if the insert did not throw; without this mark, endTransaction rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs after success and failure alike, and commits or rolls back depending on whether the
      // transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Widget widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE bound to this widget's uid; a uid that matches no row deletes nothing.
      __deletionAdapterOfWidget.handle(widget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Widget widget) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert; a widget whose uid matches no row leaves the table as
      // it was.
      __updateAdapterOfWidget.handle(widget);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it returns to the pool even when the delete or the commit fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every widget row with one statement, all inside a single transaction.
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
  public List<User> loadAllByIds(final int[] IDs) {
    // Builds the IN list with one placeholder per id. For example, IDs {3, 7} gives `SELECT * FROM
    // user WHERE uid IN (?,?)`, with 3 bound at index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM user WHERE uid IN (");
    // A null array still gets one placeholder, which is later bound to NULL; `uid IN (NULL)` is
    // never true, so the result is then an empty list. An empty array appends no placeholders at
    // all.
    final int _inputSize = (IDs == null) ? 1 : IDs.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the number of argument slots equals the number of
    // placeholders appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (IDs == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Ids are bound in array order, starting at index 1; a repeated id is bound twice and
      // matches the same rows.
      for (int _item : IDs) {
        _statement.bindLong(_argIndex, _item);
        _argIndex ++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal and does not copy the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop, and any missing column throws here,
      // so the `user` table being read must already have all of these columns, including the ones
      // added by the User migrations.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfLoginPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "login_password");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAutologin = CursorUtil.getColumnIndexOrThrow(_cursor, "autologin");
      final int _cursorIndexOfRememberLoginData = CursorUtil.getColumnIndexOrThrow(_cursor, "remember_login_data");
      final int _cursorIndexOfIsAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "is_authentication");
      final int _cursorIndexOfNotificationsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_notifications_enabled");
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
      final int _cursorIndexOfIsCouponExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_coupon_expired");
      final int _cursorIndexOfRemainingDaysCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "remaining_days_coupon");
      final int _cursorIndexOfHasFreeTrialCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "has_free_trial_coupon");
      // Sized to the row count; each row adds one User, in cursor order.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item_1;
        _item_1 = new User();
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        // Text columns are checked for NULL first, so a stored NULL stays null on the object.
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
        // Booleans are stored as integers: any non-zero value reads as true and 0 reads as false,
        // here and for every flag below.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutologin);
        _item_1.autologin = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfRememberLoginData);
        _item_1.rememberLoginData = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAuthentication);
        _item_1.isAuthentication = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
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
        // A Cursor's result from getLong on NULL depends on the implementation, so NULL is checked
        // first and kept as a null update time.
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
        // Latitude and longitude are read without a NULL check, unlike the text columns above.
        _item_1.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item_1.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsLastPositionValid);
        _item_1.isLastPositionValid = _tmp_8 != 0;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsPackageActivated);
        _item_1.isPackageActivated = _tmp_9 != 0;
        // Package type and use count are copied as raw ints, with no conversion.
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
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsCouponExpired);
        _item_1.isCouponExpired = _tmp_13 != 0;
        _item_1.remainingDaysCoupon = _cursor.getInt(_cursorIndexOfRemainingDaysCoupon);
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfHasFreeTrialCoupon);
        _item_1.hasFreeTrialCoupon = _tmp_14 != 0;
        _result.add(_item_1);
      }
      // Returns an empty list, not null, when no row matches.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Widget getById(final int id) {
    // Matches on the widget's id column, not on its uid key.
    final String _sql = "SELECT * FROM widget WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "device_ssid");
      final Widget _result;
      // Only the first row is used, so if several widgets share this id, the one returned depends
      // on the order in which SQLite yields the rows; with no matching row the result is null.
      if (_cursor.moveToFirst()) {
        _result = new Widget();
        _result.uid = _cursor.getInt(_cursorIndexOfUid);
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfDeviceSsid)) {
          _result.deviceSsid = null;
        } else {
          _result.deviceSsid = _cursor.getString(_cursorIndexOfDeviceSsid);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean exists(final int id) {
    // EXISTS yields a single row holding 1 or 0, so no widget row is read.
    final String _sql = "SELECT EXISTS(SELECT * FROM widget WHERE id=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Falls back to false if the query returns no row at all.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores Device records in one SQLite table through Room and reads them back as plain Device
 * objects. Writes go through one of four paths: an insertion adapter, a deletion adapter matched
 * on the ssid key, an update adapter matched on the same key, or reusable fixed-SQL statements for
 * bulk deletes and the offline reset. Each write runs in its own transaction, which commits only
 * when the statement finishes without throwing. Reads take a pooled query and run it through a
 * cursor, look up column positions by name once, then copy each row into a new Device, turning 0/1
 * integers into booleans and SQL NULL into Java null.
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
 * The three adapter fields below use raw types, while the objects assigned to them are typed for
 * Device, so the resulting unchecked warnings are silenced for the whole class. One instance holds
 * one set of cached adapters and statements, and every call on this DAO reuses them.
 */
@SuppressWarnings("unchecked")
public final class DeviceDao_Impl implements DeviceDao {
  /**
   * Database that every operation in this class runs against. It provides transactions, statement
   * compilation and the query call, and the constructor binds each adapter and shared statement
   * below to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Device as one new row, binding 35 values in the column order of its INSERT
   * text. A second insert with an ssid already stored fails instead of replacing the existing row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDevice;

  /**
   * Removes the row whose ssid equals the given Device's ssid. No other field of that Device takes
   * part in the match.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDevice;

  /**
   * Rewrites all 35 columns of the row whose ssid matches the Device's own ssid and reports how
   * many rows changed. That count is 0 when no stored row has that ssid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDevice;

  /**
   * Reusable statement that removes the row for one ssid only while its saved flag is 0. A saved
   * row with that ssid stays in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnsavedBySsid;

  /**
   * Counterpart of the statement above: it removes the row for one ssid only when its saved flag
   * is 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSavedBySsid;

  /**
   * Removes every row with saved=0. Two DAO methods acquire this same statement object.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUnsaved;

  /**
   * Sets the online flag to 0 on every row, saved or not.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetAllOffline;

  /**
   * Empties the table with a single DELETE that has no WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Removes every row with saved=1 and leaves unsaved rows untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaved;

  /**
   * Creates the adapters and shared statements without compiling any SQL. Room asks each object
   * for its query text only when a statement is first needed, so an error in one of these strings
   * appears on the first call that uses it, not at construction.
   */
  public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Room compiles the INSERT below once and calls bind for each entity before executing it.
    this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a key conflict, such as inserting an ssid already present, stops this
        // statement with a constraint exception and undoes its change. The 35 placeholders map
        // left to right onto the column list, so position 1 is ssid and position 35 is
        // sharing_device_count.
        return "INSERT OR ABORT INTO `Device` (`ssid`,`saved`,`mac_address`,`ip_address`,`is_online`,`user_name`,`is_shared`,`discovery_time_stamp`,`last_connection_time_stamp`,`device_type_name`,`device_type`,`firmware_type`,`status`,`is_account_device`,`open_internal`,`extra_info_acquired`,`extra_info_version`,`registration_code`,`wifi_security_protocol`,`serial_number`,`firmware_version`,`init_completion_code`,`label`,`device_name`,`description`,`preferred`,`icon`,`icon_tint_html`,`tags`,`custom_data`,`password`,`application`,`latitude`,`longitude`,`sharing_device_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds Device fields to positions 1 through 35 in exactly the column order of the INSERT
      // text. If a column moves in one place but not the other, values land in the wrong columns
      // without an error whenever the types happen to be compatible.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        // Reference fields are tested for null first because Android's bindString rejects a null
        // value. A null ssid is therefore bound as SQL NULL.
        if (value.ssid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ssid);
        }
        // Primitive booleans are stored as integers, true as 1 and false as 0. These are the
        // values the saved=1 and saved=0 filters elsewhere in this class compare against.
        final int _tmp;
        _tmp = value.isSaved ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The MAC text is stored exactly as given. getByMacAddress and the account-device delete
        // compare against this column by equality.
        if (value.macAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.macAddress);
        }
        // The IP address is stored as plain text or NULL. No query in this class filters on it.
        if (value.ipAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ipAddress);
        }
        // isOnline is a nullable Boolean, so it has three stored states: TRUE as 1, FALSE as 0 and
        // null as SQL NULL. The intermediate Integer keeps a null from being unboxed, which would
        // throw a NullPointerException.
        final Integer _tmp_1;
        if (value.isOnline == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isOnline ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.userName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userName);
        }
        final int _tmp_2;
        _tmp_2 = value.isShared ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // Both time stamps are primitive longs written unchanged, with no unit conversion, so the
        // unit the Device carries is the unit stored.
        stmt.bindLong(8, value.discoveryTimeStamp);
        stmt.bindLong(9, value.lastConnectionTimeStamp);
        if (value.deviceTypeName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceTypeName);
        }
        // Device type, firmware type and status are int codes widened to long for binding and
        // stored unchanged. firmware_type is the column the ByFirmwareTypeId reads filter on.
        stmt.bindLong(11, value.deviceType);
        stmt.bindLong(12, value.firmWareType);
        stmt.bindLong(13, value.status);
        // isAccountDevice is stored as 1 or 0. Only rows with 1 can be removed by
        // deleteAccountDevicesByMacAddressNotInSet.
        final int _tmp_3;
        _tmp_3 = value.isAccountDevice ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.openInternal ? 1 : 0;
        // openInternal and extraInfoAcquired follow the same 1/0 convention. Neither is nullable,
        // so neither column receives NULL from this bind.
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.extraInfoAcquired ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        // extraInfoVersion, like initCompletionCode further down, is a primitive int bound as a
        // long. A default of 0 on the Device is stored as 0, not as NULL.
        stmt.bindLong(17, value.extraInfoVersion);
        if (value.registrationCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.registrationCode);
        }
        if (value.wifiSecurityProtocol == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.wifiSecurityProtocol);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.serialNumber);
        }
        if (value.firmwareVersion == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.firmwareVersion);
        }
        stmt.bindLong(22, value.initCompletionCode);
        if (value.label == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.label);
        }
        if (value.deviceName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.deviceName);
        }
        if (value.description == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.description);
        }
        // preferred uses the same three-state mapping as isOnline: true as 1, false as 0, null as
        // NULL.
        final Integer _tmp_6;
        if (value.preferred == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.preferred ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_6);
        }
        if (value.icon == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.icon);
        }
        // The iconTint field is stored in the icon_tint_html column. The read methods look up that
        // column name to fill iconTint back.
        if (value.iconTint == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.iconTint);
        }
        if (value.tags == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.tags);
        }
        if (value.customData == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.customData);
        }
        // The password string is bound as text exactly as held by the Device, with no
        // transformation in this class.
        if (value.password == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.password);
        }
        if (value.application == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.application);
        }
        // Latitude and longitude are nullable Doubles, bound as REAL values or NULL, so a missing
        // coordinate stays distinct from 0.0.
        if (value.latitude == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.longitude);
        }
        // Position 35 must pair with the 35th column name, sharing_device_count. The field is a
        // primitive int, so this position is not bound as NULL.
        stmt.bindLong(35, value.sharingDeviceCount);
      }
    };
    // Only the key is bound here, so the other fields of the Device passed in can be stale or
    // empty without changing which row is removed.
    this.__deletionAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With a null ssid the test ssid = NULL is not true for any row in SQL, so nothing is
        // deleted.
        return "DELETE FROM `Device` WHERE `ssid` = ?";
      }

      // Binds the single WHERE placeholder from the entity's ssid, using the same null check as
      // the insert bind.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        if (value.ssid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ssid);
        }
      }
    };
    // Binds every column for SET and then the ssid once more for WHERE, 36 values in total.
    this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET also writes the ssid column, but the same field fills the WHERE key, so the row
        // keeps its ssid and an update cannot rename a device's key. OR ABORT turns a constraint
        // failure into an exception, and the enclosing transaction in update then rolls back.
        return "UPDATE OR ABORT `Device` SET `ssid` = ?,`saved` = ?,`mac_address` = ?,`ip_address` = ?,`is_online` = ?,`user_name` = ?,`is_shared` = ?,`discovery_time_stamp` = ?,`last_connection_time_stamp` = ?,`device_type_name` = ?,`device_type` = ?,`firmware_type` = ?,`status` = ?,`is_account_device` = ?,`open_internal` = ?,`extra_info_acquired` = ?,`extra_info_version` = ?,`registration_code` = ?,`wifi_security_protocol` = ?,`serial_number` = ?,`firmware_version` = ?,`init_completion_code` = ?,`label` = ?,`device_name` = ?,`description` = ?,`preferred` = ?,`icon` = ?,`icon_tint_html` = ?,`tags` = ?,`custom_data` = ?,`password` = ?,`application` = ?,`latitude` = ?,`longitude` = ?,`sharing_device_count` = ? WHERE `ssid` = ?";
      }

      // Positions 1 to 35 repeat the insertion bind order exactly. Adding a column means editing
      // both SQL strings and both bind methods, and the WHERE position then moves past 36.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final Device value) {
        if (value.ssid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ssid);
        }
        final int _tmp;
        _tmp = value.isSaved ? 1 : 0;
        // saved is rewritten from the Device, so an update can move a row between the saved and
        // unsaved sets that the filtered reads and deletes select.
        stmt.bindLong(2, _tmp);
        if (value.macAddress == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.macAddress);
        }
        if (value.ipAddress == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.ipAddress);
        }
        // Updating with isOnline set to null puts NULL back into the row. In the sorted reads,
        // that row then follows both the online and the offline rows.
        final Integer _tmp_1;
        if (value.isOnline == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isOnline ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.userName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userName);
        }
        final int _tmp_2;
        _tmp_2 = value.isShared ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        stmt.bindLong(8, value.discoveryTimeStamp);
        stmt.bindLong(9, value.lastConnectionTimeStamp);
        if (value.deviceTypeName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.deviceTypeName);
        }
        stmt.bindLong(11, value.deviceType);
        stmt.bindLong(12, value.firmWareType);
        stmt.bindLong(13, value.status);
        final int _tmp_3;
        _tmp_3 = value.isAccountDevice ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.openInternal ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.extraInfoAcquired ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        stmt.bindLong(17, value.extraInfoVersion);
        if (value.registrationCode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.registrationCode);
        }
        if (value.wifiSecurityProtocol == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.wifiSecurityProtocol);
        }
        if (value.serialNumber == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.serialNumber);
        }
        if (value.firmwareVersion == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.firmwareVersion);
        }
        stmt.bindLong(22, value.initCompletionCode);
        if (value.label == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.label);
        }
        if (value.deviceName == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.deviceName);
        }
        if (value.description == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.description);
        }
        final Integer _tmp_6;
        if (value.preferred == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.preferred ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_6);
        }
        if (value.icon == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.icon);
        }
        if (value.iconTint == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.iconTint);
        }
        if (value.tags == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.tags);
        }
        if (value.customData == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.customData);
        }
        if (value.password == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.password);
        }
        if (value.application == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.application);
        }
        if (value.latitude == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.longitude);
        }
        // sharing_device_count is the last SET column. The next position is not a column value but
        // the row selector.
        stmt.bindLong(35, value.sharingDeviceCount);
        // Position 36 is the WHERE key. For example, a Device with ssid "net-A" and label changed
        // to "Kitchen" rewrites the net-A row with the new label, or changes nothing if net-A was
        // never inserted.
        if (value.ssid == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.ssid);
        }
      }
    };
    // For each shared statement, Room hands out its single cached compiled statement when that
    // statement is free. When another caller holds it, Room compiles a fresh one, so every acquire
    // has to be paired with a release.
    this.__preparedStmtOfDeleteUnsavedBySsid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // These statements write the table and column names unquoted, while the adapters quote
        // them. SQLite matches identifiers without regard to case, so device and Device name the
        // same table.
        final String _query = "DELETE FROM device WHERE ssid=? AND saved=0";
        return _query;
      }
    };
    // Combined with the primary key on ssid, this statement touches at most one row: the row for
    // that ssid, and only if it is saved.
    this.__preparedStmtOfDeleteSavedBySsid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device WHERE ssid=? AND saved=1";
        return _query;
      }
    };
    // The same SQL object serves two DAO methods, so both produce identical results.
    this.__preparedStmtOfDeleteUnsaved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device WHERE saved=0";
        return _query;
      }
    };
    // The only bulk UPDATE here. It changes the online column and nothing else.
    this.__preparedStmtOfSetAllOffline = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so rows whose is_online was NULL are also set to 0. Afterwards
        // no row has an unknown online state until new values are written.
        final String _query = "UPDATE device SET is_online=0";
        return _query;
      }
    };
    // Clears saved and unsaved rows alike.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device";
        return _query;
      }
    };
    // Bulk counterpart of the saved-by-ssid delete, with no key condition.
    this.__preparedStmtOfDeleteSaved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device WHERE saved=1";
        return _query;
      }
    };
  }

  /**
   * Adds one Device as a new row inside a transaction of its own. A duplicate ssid throws and
   * leaves the table unchanged.
   */
  @Override
  public void insert(final Device device) {
    // Room check that throws when the calling thread is inside a suspending (coroutine)
    // transaction, where this blocking call is not allowed. Every DAO method here starts with it.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits before the try, so endTransaction in finally runs only for a
    // transaction that actually began.
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled INSERT, binds the Device into it, executes it and
      // releases the statement.
      __insertionAdapterOfDevice.insert(device);
      // Marks the transaction for commit. This step is skipped when the insert throws, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back and must run on every path. Otherwise the transaction
      // stays open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Removes the stored row that has this Device's ssid, inside its own transaction.
   */
  @Override
  public void delete(final Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but this method discards it. Deleting a Device
      // that has no stored row does nothing and raises no error.
      __deletionAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row that shares this Device's ssid and returns the number of rows
   * changed.
   */
  @Override
  public int update(final Device device) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and takes the count from the single handle call: 1 when a row with the
    // Device's ssid exists, 0 when none does.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the 36 values, executes the UPDATE and returns the affected-row count
      // reported by SQLite.
      _total +=__updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
      // The count is returned from inside try, but finally still runs endTransaction first, so the
      // change is committed before the caller sees the number.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one unsaved row by ssid. A saved row with that ssid survives.
   */
  @Override
  public void deleteUnsavedBySSID(final String ssid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts. Binding does not
    // touch the table, so only the execute call needs to be inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsavedBySsid.acquire();
    int _argIndex = 1;
    // A null ssid is bound as NULL, and ssid=NULL matches no row, so the call deletes nothing.
    if (ssid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssid);
    }
    try {
      __db.beginTransaction();
      try {
        // Example: with rows (net-A, saved 0) and (net-B, saved 1), deleteUnsavedBySSID("net-A")
        // removes the first row, while deleteUnsavedBySSID("net-B") leaves the table unchanged
        // because net-B is saved.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the statement so the cached instance is free for the next
      // caller, even when execution or the transaction throws.
      __preparedStmtOfDeleteUnsavedBySsid.release(_stmt);
    }
  }

  /**
   * Clears every unsaved row in one statement and one transaction.
   */
  @Override
  public void deleteUnsavedDevices() {
    __db.assertNotSuspendingTransaction();
    // Takes the same shared statement as deleteAllUnsaved, so the two methods have the same
    // effect.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsaved.acquire();
    try {
      __db.beginTransaction();
      try {
        // Example: with three unsaved rows and two saved rows, the table keeps only the two saved
        // rows.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnsaved.release(_stmt);
    }
  }

  /**
   * Marks every stored device as offline in one transaction.
   */
  @Override
  public void setAllOffline() {
    __db.assertNotSuspendingTransaction();
    // No argument is bound because the SQL has no placeholder. The acquired statement can run as
    // is.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllOffline.acquire();
    try {
      __db.beginTransaction();
      try {
        // Example: rows whose is_online is 1, NULL and 0 all end up with 0. The sorted reads then
        // order those rows by label alone until online states are written again.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetAllOffline.release(_stmt);
    }
  }

  /**
   * Clears every unsaved row, exactly as deleteUnsavedDevices does.
   */
  @Override
  public void deleteAllUnsaved() {
    __db.assertNotSuspendingTransaction();
    // Sharing the cached statement with deleteUnsavedDevices works because release returns it
    // before either method returns. If both run at once on different threads, the second caller
    // receives a newly compiled copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnsaved.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUnsaved.release(_stmt);
    }
  }

  /**
   * Removes every row in one transaction, whatever its saved or account flags.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // After this runs, getFirst and getBySSID return null, exists returns false and the list
        // reads return empty lists until new rows are inserted.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes account-device rows whose MAC address is not among those given, and keeps every row
   * that is not an account device.
   */
  @Override
  public void deleteAccountDevicesByMacAddressNotInSet(final String[] macAddresses) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders follows the array length.
    // For the same reason the method compiles its own statement instead of using a shared one.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM device WHERE is_account_device=1 AND mac_address NOT IN (");
    // A null array counts as one value, so exactly one placeholder is written and later bound to
    // NULL. An empty array gives zero placeholders.
    final int _inputSize = macAddresses == null ? 1 : macAddresses.length;
    // appendPlaceholders writes n question marks separated by commas. For example,
    // {"aa","bb","cc"} produces NOT IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement prepares the text built above. That text changes with the input size, so
    // the statement is not taken from or returned to any cache.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // With a null array the condition becomes mac_address NOT IN (NULL). SQL evaluates that as
    // NULL for every row, so nothing is deleted.
    if (macAddresses == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Items bind in array order starting at position 1. A null item makes NOT IN yield NULL for
      // rows whose MAC matches none of the other items, so those rows are kept. Rows with a NULL
      // mac_address are kept too.
      for (String _item : macAddresses) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Example: stored account devices with MACs aa, bb and dd and input {aa, bb} remove only the
    // dd row. SQLite accepts an empty list, so an empty array makes NOT IN () true and removes
    // every account-device row.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears every saved row in one transaction and keeps unsaved ones.
   */
  @Override
  public void deleteSavedDevices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaved.acquire();
    try {
      __db.beginTransaction();
      try {
        // Example: two saved rows and three unsaved rows leave the three unsaved rows. The saved
        // flag alone decides; the account flag plays no part.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSaved.release(_stmt);
    }
  }

  /**
   * Removes one saved row by ssid. An unsaved row with that ssid survives.
   */
  @Override
  public void deleteSavedBySSID(final String ssid) {
    __db.assertNotSuspendingTransaction();
    // Mirror of deleteUnsavedBySSID with saved=1: a null ssid, or an ssid whose row is unsaved,
    // deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSavedBySsid.acquire();
    int _argIndex = 1;
    if (ssid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSavedBySsid.release(_stmt);
    }
  }

  /**
   * Returns every saved device, online ones first, as a new list.
   */
  @Override
  public List<Device> getSaved() {
    // is_online DESC puts 1 before 0, and SQLite ranks NULL below every value, so unknown states
    // come last; ties are ordered by label ascending, with NULL labels first. Example: (1,"B"),
    // (NULL,"A"), (0,"A"), (1,"A") come out as (1,"A"), (1,"B"), (0,"A"), (NULL,"A").
    final String _sql = "SELECT * FROM device WHERE saved=1 ORDER BY is_online DESC, label ASC";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for the given argument count, here
    // 0 because the SQL has no placeholder. release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the SELECT on the database. false means the cursor is not first copied
    // into memory, and null means no cancellation signal is supplied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once before the loop, so each row only reads by index.
      // A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which is how
      // a table that lacks one of these names shows up.
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      // The list is presized to the row count. An empty result yields an empty list, not null.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      // Each pass builds a new Device from the current row, so the returned objects share no
      // instance with each other or with the cursor.
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        // Non-null booleans are read back with != 0: 1 gives true, 0 gives false, and any other
        // non-zero integer also gives true.
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        // Three-state read for isOnline: SQL NULL becomes null, 0 becomes false and other values
        // become true. isNull is tested first because getInt returns a plain int and has no value
        // for NULL.
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        // Time stamps are read as longs, the same width they were bound with, so no digits are
        // lost.
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        // Code columns are read with getInt. Values written from int fields fit back into int
        // unchanged.
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        // preferred gets the same three-state treatment as isOnline, so a stored NULL comes back
        // as null, not false.
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          // icon_tint_html fills iconTint, the reverse of the name mapping used when binding.
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        // Coordinates come back as Double or null. A stored 0.0 stays 0.0, distinct from an absent
        // coordinate.
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        // The last field copied. The Device is added to the list only after every column has been
        // set.
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      // Rows arrive in SQL order, so the list is already in the order the ORDER BY describes.
      return _result;
    } finally {
      // The cursor is closed and the query object released on every path, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Saved devices limited to one firmware type, in the same order as getSaved.
   */
  @Override
  public List<Device> getSavedByFirmwareTypeId(final int firmwareType) {
    // Same filter and order as getSaved plus one equality test on firmware_type. Example:
    // firmwareType 3 returns saved rows whose firmware_type is 3, online ones first. A value that
    // no row carries gives an empty list.
    final String _sql = "SELECT * FROM device WHERE saved=1 AND firmware_type=? ORDER BY is_online DESC, label ASC";
    // The argument count of 1 matches the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound with bindLong, the integer bind the query offers. Binding happens before
    // the SELECT runs because the SQL executes only inside DBUtil.query.
    _statement.bindLong(_argIndex, firmwareType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      // Rows are mapped field by field as in getSaved. Each read method in this class has its own
      // copy of this mapping, so a column change has to be repeated in each one.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every unsaved device, online ones first, as a new list.
   */
  @Override
  public List<Device> getUnsaved() {
    // Mirror of getSaved for rows with saved=0, with the same online-first, label-ascending order.
    // These are the rows that deleteUnsavedDevices and deleteAllUnsaved remove.
    final String _sql = "SELECT * FROM device WHERE saved=0 ORDER BY is_online DESC, label ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      // For an empty result, moveToNext returns false on its first call and the presized empty
      // list is returned.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unsaved devices limited to one firmware type, in the same order as getUnsaved.
   */
  @Override
  public List<Device> getUnsavedByFirmwareTypeId(final int firmwareType) {
    // Unsaved counterpart of getSavedByFirmwareTypeId. Zero and negative firmwareType values are
    // compared literally like any other integer.
    final String _sql = "SELECT * FROM device WHERE saved=0 AND firmware_type=? ORDER BY is_online DESC, label ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Position 1 is the only placeholder. The firmware code is bound before
    // assertNotSuspendingTransaction and the query run.
    _statement.bindLong(_argIndex, firmwareType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored device, saved and unsaved, as a new list.
   */
  @Override
  public List<Device> getAll() {
    // There is no WHERE and no ORDER BY, so rows come back in whatever order SQLite produces.
    // Callers that need an order sort the list themselves.
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Devices of one firmware type, whatever their saved flag.
   */
  @Override
  public List<Device> getAllByFirmwareTypeId(final int firmwareType) {
    // This firmware filter spans saved and unsaved rows and again has no ORDER BY, so the result
    // order is not fixed.
    final String _sql = "SELECT * FROM device WHERE firmware_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, firmwareType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _item.ssid = null;
        } else {
          _item.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _item.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _item.macAddress = null;
        } else {
          _item.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _item.ipAddress = null;
        } else {
          _item.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _item.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _item.userName = null;
        } else {
          _item.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _item.isShared = _tmp_2 != 0;
        _item.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _item.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _item.deviceTypeName = null;
        } else {
          _item.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _item.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _item.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _item.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _item.extraInfoAcquired = _tmp_5 != 0;
        _item.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _item.registrationCode = null;
        } else {
          _item.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _item.wifiSecurityProtocol = null;
        } else {
          _item.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _item.serialNumber = null;
        } else {
          _item.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _item.firmwareVersion = null;
        } else {
          _item.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _item.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _item.label = null;
        } else {
          _item.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _item.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _item.icon = null;
        } else {
          _item.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _item.iconTint = null;
        } else {
          _item.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _item.tags = null;
        } else {
          _item.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _item.customData = null;
        } else {
          _item.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _item.password = null;
        } else {
          _item.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _item.application = null;
        } else {
          _item.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _item.latitude = null;
        } else {
          _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _item.longitude = null;
        } else {
          _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _item.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one device by its key and returns null when it is absent.
   */
  @Override
  public Device getBySSID(final String ssid) {
    // Lookup on the key column. At most one row is expected, and the code below reads only the
    // first.
    final String _sql = "SELECT * FROM device WHERE ssid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ssid is bound as NULL. ssid=NULL is not true for any row, so the method returns null
    // rather than finding a row with a NULL key.
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      // _result is final and assigned in both branches, so the compiler checks that no path leaves
      // it unset.
      final Device _result;
      // moveToFirst is false when no row matched. No Device is created in that case and null is
      // returned, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _result.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _result.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _result.isShared = _tmp_2 != 0;
        _result.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _result.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _result.deviceTypeName = null;
        } else {
          _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _result.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _result.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _result.extraInfoAcquired = _tmp_5 != 0;
        _result.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _result.registrationCode = null;
        } else {
          _result.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _result.wifiSecurityProtocol = null;
        } else {
          _result.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _result.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _result.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _result.iconTint = null;
        } else {
          _result.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.tags = null;
        } else {
          _result.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _result.customData = null;
        } else {
          _result.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _result.application = null;
        } else {
          _result.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _result.latitude = null;
        } else {
          _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _result.longitude = null;
        } else {
          _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        // The row is read completely before the cursor closes. The returned Device holds the
        // values themselves, not a live view of the table.
        _result.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
      } else {
        // Reached for an unknown ssid, an empty table or a null argument.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports whether a row with this ssid is stored, without building a Device.
   */
  @Override
  public boolean exists(final String ssid) {
    // EXISTS yields one row holding 1 if the subquery finds a row and 0 otherwise, so only column
    // position 0 is read below.
    final String _sql = "SELECT EXISTS(SELECT * FROM device WHERE ssid=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 holds the EXISTS result, and != 0 turns it into a boolean.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // The fallback covers a cursor with no row. Example: exists("net-A") is true after net-A
        // is inserted and false after deleteAll, and exists(null) is false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a device by MAC address and returns null when none matches.
   */
  @Override
  public Device getByMacAddress(final String macAddress) {
    // mac_address is matched by equality only. If several rows share a MAC, the first row the
    // cursor delivers is used, and the query does not fix which row that is.
    final String _sql = "SELECT * FROM device WHERE mac_address=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (macAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, macAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final Device _result;
      // Returns null when no row has that MAC. A null argument also gives null, because
      // mac_address=NULL matches nothing.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _result.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _result.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _result.isShared = _tmp_2 != 0;
        _result.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _result.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _result.deviceTypeName = null;
        } else {
          _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _result.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _result.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _result.extraInfoAcquired = _tmp_5 != 0;
        _result.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _result.registrationCode = null;
        } else {
          _result.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _result.wifiSecurityProtocol = null;
        } else {
          _result.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _result.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _result.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _result.iconTint = null;
        } else {
          _result.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.tags = null;
        } else {
          _result.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _result.customData = null;
        } else {
          _result.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _result.application = null;
        } else {
          _result.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _result.latitude = null;
        } else {
          _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _result.longitude = null;
        } else {
          _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
      } else {
        // The caller cannot tell an unknown MAC from a null argument; both end here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Steps forward through devices in ssid order from a given ssid.
   */
  @Override
  public Device getNextBySsid(final String ssid) {
    // Returns the row whose ssid sorts immediately after the argument. Example with ssids alpha,
    // beta and gamma: beta gives gamma, b gives beta because the argument need not exist, and
    // gamma gives null because the walk does not wrap around.
    final String _sql = "SELECT * FROM device WHERE ssid>? ORDER BY ssid ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes ssid>NULL unknown for every row, so the result is null.
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _result.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _result.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _result.isShared = _tmp_2 != 0;
        _result.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _result.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _result.deviceTypeName = null;
        } else {
          _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _result.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _result.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _result.extraInfoAcquired = _tmp_5 != 0;
        _result.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _result.registrationCode = null;
        } else {
          _result.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _result.wifiSecurityProtocol = null;
        } else {
          _result.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _result.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _result.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _result.iconTint = null;
        } else {
          _result.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.tags = null;
        } else {
          _result.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _result.customData = null;
        } else {
          _result.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _result.application = null;
        } else {
          _result.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _result.latitude = null;
        } else {
          _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _result.longitude = null;
        } else {
          _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Steps backward through devices in ssid order from a given ssid.
   */
  @Override
  public Device getPreviousBySsid(final String ssid) {
    // Reverse of getNextBySsid: strictly smaller ssids sorted descending, and the first one is
    // taken. With alpha, beta and gamma, beta gives alpha and alpha gives null. Taking next and
    // then previous from an existing ssid returns to it whenever a next row exists.
    final String _sql = "SELECT * FROM device WHERE ssid<? ORDER BY ssid DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _result.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _result.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _result.isShared = _tmp_2 != 0;
        _result.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _result.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _result.deviceTypeName = null;
        } else {
          _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _result.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _result.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _result.extraInfoAcquired = _tmp_5 != 0;
        _result.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _result.registrationCode = null;
        } else {
          _result.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _result.wifiSecurityProtocol = null;
        } else {
          _result.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _result.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _result.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _result.iconTint = null;
        } else {
          _result.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.tags = null;
        } else {
          _result.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _result.customData = null;
        } else {
          _result.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _result.application = null;
        } else {
          _result.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _result.latitude = null;
        } else {
          _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _result.longitude = null;
        } else {
          _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns some stored device, or null when the table is empty.
   */
  @Override
  public Device getFirst() {
    // LIMIT 1 without ORDER BY returns one row, but the query does not promise which one. An empty
    // table gives null.
    final String _sql = "SELECT * FROM device LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
      final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ip_address");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "is_online");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "is_shared");
      final int _cursorIndexOfDiscoveryTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "discovery_time_stamp");
      final int _cursorIndexOfLastConnectionTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_connection_time_stamp");
      final int _cursorIndexOfDeviceTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
      final int _cursorIndexOfFirmWareType = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfIsAccountDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_account_device");
      final int _cursorIndexOfOpenInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "open_internal");
      final int _cursorIndexOfExtraInfoAcquired = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_acquired");
      final int _cursorIndexOfExtraInfoVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_info_version");
      final int _cursorIndexOfRegistrationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_code");
      final int _cursorIndexOfWifiSecurityProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "wifi_security_protocol");
      final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfInitCompletionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "init_completion_code");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIconTint = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_tint_html");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfCustomData = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_data");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfApplication = CursorUtil.getColumnIndexOrThrow(_cursor, "application");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSharingDeviceCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharing_device_count");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _result.ssid = null;
        } else {
          _result.ssid = _cursor.getString(_cursorIndexOfSsid);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
        _result.isSaved = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _result.macAddress = null;
        } else {
          _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        if (_cursor.isNull(_cursorIndexOfIpAddress)) {
          _result.ipAddress = null;
        } else {
          _result.ipAddress = _cursor.getString(_cursorIndexOfIpAddress);
        }
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOnline)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOnline);
        }
        _result.isOnline = _tmp_1 == null ? null : _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _result.userName = null;
        } else {
          _result.userName = _cursor.getString(_cursorIndexOfUserName);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShared);
        _result.isShared = _tmp_2 != 0;
        _result.discoveryTimeStamp = _cursor.getLong(_cursorIndexOfDiscoveryTimeStamp);
        _result.lastConnectionTimeStamp = _cursor.getLong(_cursorIndexOfLastConnectionTimeStamp);
        if (_cursor.isNull(_cursorIndexOfDeviceTypeName)) {
          _result.deviceTypeName = null;
        } else {
          _result.deviceTypeName = _cursor.getString(_cursorIndexOfDeviceTypeName);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        _result.firmWareType = _cursor.getInt(_cursorIndexOfFirmWareType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAccountDevice);
        _result.isAccountDevice = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOpenInternal);
        _result.openInternal = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfExtraInfoAcquired);
        _result.extraInfoAcquired = _tmp_5 != 0;
        _result.extraInfoVersion = _cursor.getInt(_cursorIndexOfExtraInfoVersion);
        if (_cursor.isNull(_cursorIndexOfRegistrationCode)) {
          _result.registrationCode = null;
        } else {
          _result.registrationCode = _cursor.getString(_cursorIndexOfRegistrationCode);
        }
        if (_cursor.isNull(_cursorIndexOfWifiSecurityProtocol)) {
          _result.wifiSecurityProtocol = null;
        } else {
          _result.wifiSecurityProtocol = _cursor.getString(_cursorIndexOfWifiSecurityProtocol);
        }
        if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
          _result.serialNumber = null;
        } else {
          _result.serialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
        }
        if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
          _result.firmwareVersion = null;
        } else {
          _result.firmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
        }
        _result.initCompletionCode = _cursor.getInt(_cursorIndexOfInitCompletionCode);
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _result.label = null;
        } else {
          _result.label = _cursor.getString(_cursorIndexOfLabel);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPreferred)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPreferred);
        }
        _result.preferred = _tmp_6 == null ? null : _tmp_6 != 0;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfIconTint)) {
          _result.iconTint = null;
        } else {
          _result.iconTint = _cursor.getString(_cursorIndexOfIconTint);
        }
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _result.tags = null;
        } else {
          _result.tags = _cursor.getString(_cursorIndexOfTags);
        }
        if (_cursor.isNull(_cursorIndexOfCustomData)) {
          _result.customData = null;
        } else {
          _result.customData = _cursor.getString(_cursorIndexOfCustomData);
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.password = null;
        } else {
          _result.password = _cursor.getString(_cursorIndexOfPassword);
        }
        if (_cursor.isNull(_cursorIndexOfApplication)) {
          _result.application = null;
        } else {
          _result.application = _cursor.getString(_cursorIndexOfApplication);
        }
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _result.latitude = null;
        } else {
          _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        }
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _result.longitude = null;
        } else {
          _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        }
        _result.sharingDeviceCount = _cursor.getInt(_cursorIndexOfSharingDeviceCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field here maps through built-in bindings (text, integers,
   * reals, and booleans as 0/1), so this DAO needs no type converter classes.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

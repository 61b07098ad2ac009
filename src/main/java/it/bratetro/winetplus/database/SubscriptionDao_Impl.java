/*
 * Maps Subscription objects to the six columns of the subscription table and back. The constructor
 * builds two reusable statements: an insertion adapter whose bind fills the INSERT placeholders in
 * column order, and a shared DELETE that deleteAll borrows and returns. get reads at most one row
 * through a pooled query and a cursor. Every method first checks that it is not inside a
 * suspending transaction.
 */
package it.bratetro.winetplus.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the subscription table; each write runs inside its own transaction.
 */
public final class SubscriptionDao_Impl implements SubscriptionDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO and reused for each insert; it takes its SQL from createQuery and fills
     * it through bind.
     */
    private final EntityInsertionAdapter<Subscription> __insertionAdapterOfSubscription;

    /**
     * One DELETE statement shared by every deleteAll call; each call must acquire it and release
     * it afterwards so that later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubscription = new EntityInsertionAdapter<Subscription>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid.
                return "INSERT OR ABORT INTO `subscription` (`id`,`plan_id`,`is_expired`,`start_time`,`expiry_time`,`remain_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    final Subscription entity) {
                // Placeholders are numbered from 1 in the column order of the INSERT. Through
                // nullif, an id of 0 is stored as NULL and a new rowid is chosen; any other id,
                // such as 7, is inserted as 7.
                statement.bindLong(1, entity.id);
                // A null string goes through bindNull so the column holds SQL NULL, which get
                // turns back into null.
                if (entity.planId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.planId);
                }
                final int _tmp;
                // The boolean is stored as 1 or 0; get maps any non-zero value back to true.
                _tmp = entity.isExpired ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (entity.startTime == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.startTime);
                }
                if (entity.expiryTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.expiryTime);
                }
                statement.bindLong(6, entity.remainTime);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM subscription";
                return _query;
            }
        };
    }

    @Override
    public void insert(final Subscription subscription) {
        this.__db.assertNotSuspendingTransaction();
        // The adapter runs inside this transaction. Only a completed insert marks it successful,
        // so an exception lets endTransaction roll it back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSubscription.insert(subscription);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement is handed back even when the delete or the transaction throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // The count of deleted rows is ignored; on an empty table nothing is removed and
                // the call still succeeds.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Subscription get() {
        final String _sql = "SELECT * FROM subscription LIMIT 1";
        // Zero bind arguments, as the SQL has no placeholders; the pooled query is released in the
        // finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name before any row is read, so a column absent from the
            // table throws here even when the table is empty.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "plan_id");
            final int _cursorIndexOfIsExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "is_expired");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_time");
            final int _cursorIndexOfRemainTime = CursorUtil.getColumnIndexOrThrow(_cursor, "remain_time");
            final Subscription _result;
            if (_cursor.moveToFirst()) {
                _result = new Subscription();
                // Read with getInt, though insert binds the id with bindLong.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfPlanId)) {
                    _result.planId = null;
                } else {
                    _result.planId = _cursor.getString(_cursorIndexOfPlanId);
                }
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpired);
                _result.isExpired = _tmp != 0;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _result.startTime = null;
                } else {
                    _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
                }
                if (_cursor.isNull(_cursorIndexOfExpiryTime)) {
                    _result.expiryTime = null;
                } else {
                    _result.expiryTime = _cursor.getString(_cursorIndexOfExpiryTime);
                }
                _result.remainTime = _cursor.getInt(_cursorIndexOfRemainTime);
            } else {
                // An empty table yields null, so callers must check for it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No converter classes are needed: every column is bound and read with plain statement and
     * cursor calls.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

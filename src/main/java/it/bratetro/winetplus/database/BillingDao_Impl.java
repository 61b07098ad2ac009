/*
 * Implements BillingDao on a RoomDatabase by turning each call into SQL on the billing table. The
 * constructor builds an insert adapter, an update adapter, a delete adapter and a shared DELETE
 * statement once, and the DAO methods reuse them. Each write runs inside its own transaction,
 * which commits only if setTransactionSuccessful is reached before endTransaction. Reads borrow a
 * pooled RoomSQLiteQuery and copy each cursor row, column by column, into a new BillingDetails.
 * They then close the cursor and release the query in a finally block. The binding order in the
 * insert and update adapters must match the column lists in their SQL strings.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BillingDao_Impl implements BillingDao {
    /**
     * Every method runs its transactions and queries against this database, and each adapter
     * compiles its statement on it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor; it turns a BillingDetails into bound values for the INSERT
     * statement.
     */
    private final EntityInsertionAdapter<BillingDetails> __insertionAdapterOfBillingDetails;

    /**
     * Deletes by primary key only, so the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<BillingDetails> __deletionAdapterOfBillingDetails;

    /**
     * Rewrites every column of the row whose id equals the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<BillingDetails> __updateAdapterOfBillingDetails;

    /**
     * One compiled DELETE FROM billing statement, borrowed with acquire and handed back with
     * release on each deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BillingDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBillingDetails = new EntityInsertionAdapter<BillingDetails>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) stores NULL when the bound id is 0, which makes SQLite assign the
                // next rowid. An entity with id 0 gets a fresh id, while one with id 7 is written
                // as id 7. OR ABORT makes a clash on an existing id throw instead of overwriting
                // the row.
                return "INSERT OR ABORT INTO `billing` (`id`,`order_id`,`package_name`,`product_id`,`purchase_time`,`purchase_state`,`purchase_token`,`quantity`,`auto_renewing`,`acknowledged`,`is_verified`,`amount_paid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    final BillingDetails entity) {
                // Placeholder indexes follow the column order in createQuery, from 1 for id to 12
                // for amount_paid.
                statement.bindLong(1, entity.id);
                // Each nullable reference field needs an explicit bindNull because bindString
                // rejects null.
                if (entity.orderId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.orderId);
                }
                if (entity.packageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.packageName);
                }
                if (entity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productId);
                }
                // purchaseTime is a boxed Long, so a missing time becomes NULL; purchaseState and
                // quantity are primitives and always bind a number.
                if (entity.purchaseTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.purchaseTime);
                }
                statement.bindLong(6, entity.purchaseState);
                if (entity.purchaseToken == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.purchaseToken);
                }
                statement.bindLong(8, entity.quantity);
                // Booleans are stored as integers: true binds 1 and false binds 0, which matches
                // the != 0 test used when rows are read back.
                final int _tmp;
                _tmp = entity.autoRenewing ? 1 : 0;
                statement.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.acknowledged ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.isVerified ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                if (entity.amountPaid == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.amountPaid);
                }
            }
        };
        this.__deletionAdapterOfBillingDetails = new EntityDeletionOrUpdateAdapter<BillingDetails>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `billing` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    final BillingDetails entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.__updateAdapterOfBillingDetails = new EntityDeletionOrUpdateAdapter<BillingDetails>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholders 1 to 12 set the new values and placeholder 13 selects the row.
                // Because both come from entity.id, the id itself never changes. When no row has
                // that id, the table stays untouched and no error is raised.
                return "UPDATE OR ABORT `billing` SET `id` = ?,`order_id` = ?,`package_name` = ?,`product_id` = ?,`purchase_time` = ?,`purchase_state` = ?,`purchase_token` = ?,`quantity` = ?,`auto_renewing` = ?,`acknowledged` = ?,`is_verified` = ?,`amount_paid` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    final BillingDetails entity) {
                statement.bindLong(1, entity.id);
                if (entity.orderId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.orderId);
                }
                if (entity.packageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.packageName);
                }
                if (entity.productId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.productId);
                }
                if (entity.purchaseTime == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.purchaseTime);
                }
                statement.bindLong(6, entity.purchaseState);
                if (entity.purchaseToken == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.purchaseToken);
                }
                statement.bindLong(8, entity.quantity);
                final int _tmp;
                _tmp = entity.autoRenewing ? 1 : 0;
                statement.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.acknowledged ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.isVerified ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                if (entity.amountPaid == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.amountPaid);
                }
                // Binds the WHERE id = ? placeholder; an unbound parameter would be NULL, and id =
                // NULL matches no row.
                statement.bindLong(13, entity.id);
            }
        };
        // Has no parameters, so the same compiled statement can be reused across calls without
        // rebinding.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM billing";
                return _query;
            }
        };
    }

    @Override
    public void insert(final BillingDetails details) {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic. If the adapter throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBillingDetails.insert(details);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final BillingDetails details) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE; an id with no row deletes nothing.
            this.__deletionAdapterOfBillingDetails.handle(details);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(final BillingDetails details) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE for this one entity; the row count from handle is not returned, so
            // callers cannot tell whether a row matched.
            this.__updateAdapterOfBillingDetails.handle(details);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // Removes all rows; on an empty table it succeeds and changes nothing.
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
    public List<BillingDetails> getAll() {
        final String _sql = "SELECT * FROM billing";
        // Borrows a pooled query object with zero argument slots; the finally block returns it
        // with release after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop. Each lookup throws if
            // its column is absent, so a schema missing one of these columns fails before any row
            // is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time");
            final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_state");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
            final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
            final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
            final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
            // Sized from the row count; an empty table gives an empty list rather than null.
            final List<BillingDetails> _result = new ArrayList<BillingDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillingDetails _item;
                _item = new BillingDetails();
                // Reference-typed columns below are checked with isNull first, so a stored NULL
                // stays null instead of being read as a value.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _item.orderId = null;
                } else {
                    _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _item.productId = null;
                } else {
                    _item.productId = _cursor.getString(_cursorIndexOfProductId);
                }
                if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                    _item.purchaseTime = null;
                } else {
                    _item.purchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                }
                _item.purchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _item.purchaseToken = null;
                } else {
                    _item.purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                _item.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                // Any nonzero stored integer reads back as true: the 1 written by the insert
                // adapter becomes true and 0 becomes false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
                _item.autoRenewing = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAcknowledged);
                _item.acknowledged = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVerified);
                _item.isVerified = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAmountPaid)) {
                    _item.amountPaid = null;
                } else {
                    _item.amountPaid = _cursor.getString(_cursorIndexOfAmountPaid);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, so the pooled statement goes back
            // only after its results are no longer read.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public BillingDetails getBillingByPurchaseToken(final String purchaseToken) {
        final String _sql = "SELECT * FROM billing WHERE purchase_token = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null token binds NULL, and since purchase_token = NULL is never true in SQL, that
        // lookup always gives null.
        if (purchaseToken == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, purchaseToken);
        }
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
            final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time");
            final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_state");
            final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_token");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_renewing");
            final int _cursorIndexOfAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "acknowledged");
            final int _cursorIndexOfIsVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_verified");
            final int _cursorIndexOfAmountPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "amount_paid");
            final BillingDetails _result;
            // moveToFirst fails on an empty result, which leads to the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new BillingDetails();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfOrderId)) {
                    _result.orderId = null;
                } else {
                    _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _result.packageName = null;
                } else {
                    _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _result.productId = null;
                } else {
                    _result.productId = _cursor.getString(_cursorIndexOfProductId);
                }
                if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                    _result.purchaseTime = null;
                } else {
                    _result.purchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                }
                _result.purchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
                if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
                    _result.purchaseToken = null;
                } else {
                    _result.purchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
                }
                _result.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAutoRenewing);
                _result.autoRenewing = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfAcknowledged);
                _result.acknowledged = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsVerified);
                _result.isVerified = _tmp_2 != 0;
                if (_cursor.isNull(_cursorIndexOfAmountPaid)) {
                    _result.amountPaid = null;
                } else {
                    _result.amountPaid = _cursor.getString(_cursorIndexOfAmountPaid);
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

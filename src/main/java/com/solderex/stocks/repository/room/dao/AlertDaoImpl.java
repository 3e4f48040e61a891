/*
 * Maps Alert objects to and from rows of the alerts table through Room. The constructor prepares
 * four reusable statements: an insert adapter and an update adapter that bind every column of an
 * Alert in the same order, a delete by id, and a delete of all rows. Reads acquire a
 * RoomSQLiteQuery, open a cursor with DBUtil.query, find each column by name, build Alert
 * instances through the eight-argument constructor, and then close the cursor and release the
 * query. Only upsert hands the work to the parent class, and it wraps whatever the parent does in
 * a single transaction.
 */
package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Alert;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the alerts table. Every write runs between database.beginTransaction() and
 * database.endTransaction(). database.setTransactionSuccessful() is reached only when the write
 * returns without throwing.
 */
public final class AlertDaoImpl extends AlertDao {
    /**
     * The database that every adapter and statement below was created against. Each write method
     * brackets its work in this object's transaction calls.
     */
    private final RoomDatabase database;
    /**
     * Writes rows with INSERT OR IGNORE, and is shared by insert and insertAll.
     */
    private final EntityInsertionAdapter<Alert> insertionAdapter;
    /**
     * Rewrites all eight columns of the row whose id matches the alert's id; update is its only
     * user.
     */
    private final EntityDeletionOrUpdateAdapter<Alert> updateAdapter;
    /**
     * Reused across calls through acquire and release, with deleteById binding the id into its one
     * placeholder.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Holds the unfiltered DELETE used by deleteAll, which has no placeholders to bind.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public AlertDaoImpl(RoomDatabase database) {
        this.database = database;
        // The anonymous adapter supplies both the SQL and the binder. Room compiles the statement
        // from createQuery and calls bind once for each alert written.
        insertionAdapter = new EntityInsertionAdapter<Alert>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Alert alert) {
                // Positions follow the column list in createQuery: 1 id, 2 symbol, 3 triggerId, 4
                // value, 5 active, 6 thresholdCrossed, 7 frequencyId, 8 thresholdId. Reordering
                // one side without the other puts values into the wrong columns.
                statement.bindLong(1, alert.getId());
                // A null symbol takes the one-argument call instead of being passed on as null.
                if (alert.getSymbol() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, alert.getSymbol());
                }
                statement.bindLong(3, alert.getTriggerId());
                // value is the only floating-point column, and the read methods take it back with
                // getDouble.
                statement.bindDouble(4, alert.getValue());
                // active and thresholdCrossed are stored as integers, and getAllOrdered later
                // filters on active = 1.
                statement.bindLong(5, alert.getActive());
                statement.bindLong(6, alert.getThresholdCrossed());
                statement.bindLong(7, alert.getFrequencyId());
                statement.bindLong(8, alert.getThresholdId());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with an existing key is skipped silently.
                // It is not replaced and raises no exception.
                return "INSERT OR IGNORE INTO `alerts` (`id`,`symbol`,`triggerId`,`value`,`active`,`thresholdCrossed`,`frequencyId`,`thresholdId`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Uses the same column order, 1 to 8, as the insert adapter, so a change to one binder
        // must be made in the other too.
        updateAdapter = new EntityDeletionOrUpdateAdapter<Alert>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Alert alert) {
                statement.bindLong(1, alert.getId());
                if (alert.getSymbol() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, alert.getSymbol());
                }
                statement.bindLong(3, alert.getTriggerId());
                statement.bindDouble(4, alert.getValue());
                statement.bindLong(5, alert.getActive());
                statement.bindLong(6, alert.getThresholdCrossed());
                statement.bindLong(7, alert.getFrequencyId());
                statement.bindLong(8, alert.getThresholdId());
                // The ninth placeholder feeds WHERE id and comes from the same alert.getId() as
                // position 1. For id 7 the statement reads SET `id` = 7 ... WHERE `id` = 7, so the
                // key never moves.
                statement.bindLong(9, alert.getId());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose new values break a constraint is left as it was, and
                // no error is raised.
                return "UPDATE OR IGNORE `alerts` SET `id` = ?,`symbol` = ?,`triggerId` = ?,`value` = ?,`active` = ?,`thresholdCrossed` = ?,`frequencyId` = ?,`thresholdId` = ? WHERE `id` = ?";
            }
        };
        // deleteById fills the single placeholder before each execution.
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM alerts WHERE id = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM alerts";
            }
        };
    }

    @Override
    public void upsert(Alert alert) {
        // All writes done by super.upsert fall inside one beginTransaction()/endTransaction()
        // bracket, and setTransactionSuccessful() is skipped if any of them throws.
        database.beginTransaction();
        try {
            super.upsert(alert);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction() runs on every path, including when super.upsert throws.
            database.endTransaction();
        }
    }

    @Override
    public void update(Alert alert) {
        // The check runs before the transaction opens, so a call made inside a suspending
        // transaction fails before anything is written.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE for this single alert. An alert whose id has no row changes
            // nothing, and the count that handle returns is not passed on to the caller.
            updateAdapter.handle(alert);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public long insert(Alert alert) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Under OR IGNORE, an alert whose id already exists is skipped, and insertAndReturnId
            // then gives -1 instead of a row id.
            long id = insertionAdapter.insertAndReturnId(alert);
            database.setTransactionSuccessful();
            // The id is returned only after the transaction is marked successful, and finally
            // still ends the transaction before the caller sees the value.
            return id;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Alert> getAll() {
        // Newest first: the highest id leads.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alerts ORDER BY id DESC", 0);
        database.assertNotSuspendingTransaction();
        // The cursor is used as returned, with no copy and no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Indices are looked up by name, so the column order that SELECT * returns does not
            // matter.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // If any of these names is missing from the result, getColumnIndexOrThrow throws
            // before the loop starts, and finally still closes the cursor.
            int symbolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int triggerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "triggerId");
            int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int activeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int thresholdCrossedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdCrossed");
            int frequencyIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyId");
            int thresholdIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdId");
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            List<Alert> list = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once, and on an
            // empty result its first call returns false.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                // symbol can come back null, which matches the bindNull branch used when writing.
                String symbol = cursor.getString(symbolColumn);
                int triggerId = cursor.getInt(triggerIdColumn);
                double value = cursor.getDouble(valueColumn);
                int active = cursor.getInt(activeColumn);
                int thresholdCrossed = cursor.getInt(thresholdCrossedColumn);
                int frequencyId = cursor.getInt(frequencyIdColumn);
                int thresholdId = cursor.getInt(thresholdIdColumn);
                // Arguments are passed in the order id, symbol, triggerId, value, active,
                // thresholdCrossed, frequencyId, thresholdId, which must match the order of the
                // Alert constructor's parameters.
                list.add(new Alert(id, symbol, triggerId, value, active, thresholdCrossed, frequencyId, thresholdId));
            }
            return list;
        } finally {
            // The cursor is closed even if reading a row throws, and query.release() runs after it
            // on every path.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Alert> getAllOrdered() {
        // Only rows with active = 1 are returned, oldest id first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alerts WHERE active = 1 ORDER BY id ASC", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column lookup and row mapping repeat getAll exactly. Only the WHERE filter and the
            // ascending order differ.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int symbolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int triggerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "triggerId");
            int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int activeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int thresholdCrossedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdCrossed");
            int frequencyIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyId");
            int thresholdIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdId");
            List<Alert> list = new ArrayList<>(cursor.getCount());
            // Example: rows with ids 2, 5 and 9, where row 5 has active 0, produce a list of 2
            // then 9.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idColumn);
                String symbol = cursor.getString(symbolColumn);
                int triggerId = cursor.getInt(triggerIdColumn);
                double value = cursor.getDouble(valueColumn);
                int active = cursor.getInt(activeColumn);
                int thresholdCrossed = cursor.getInt(thresholdCrossedColumn);
                int frequencyId = cursor.getInt(frequencyIdColumn);
                int thresholdId = cursor.getInt(thresholdIdColumn);
                list.add(new Alert(id, symbol, triggerId, value, active, thresholdCrossed, frequencyId, thresholdId));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(List<Alert> alerts) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All alerts are written under one transaction. Under OR IGNORE, each alert whose key
            // already exists is skipped while the rest are still written.
            insertionAdapter.insert(alerts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(long id) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before beginTransaction() and executed inside the bracket.
        SupportSQLiteStatement stmt = deleteStatement.acquire();
        // An id with no matching row deletes nothing and raises no error.
        stmt.bindLong(1, id);
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and this method discards
            // that number.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to deleteStatement in finally, after endTransaction(), so it
            // is returned even when stmt.executeUpdateDelete() throws.
            deleteStatement.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // There is no WHERE clause, so every alert row is removed.
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls back and
            // every row stays in place.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // As in deleteById, release runs after endTransaction.
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public Alert getById(long id) {
        // The count 1 must match the single placeholder in the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM alerts WHERE id = ?", 1);
        // Position 1 is the only placeholder, so binding id 12 matches just the row whose id is
        // 12.
        query.bindLong(1, id);
        database.assertNotSuspendingTransaction();
        // Declared outside the if so that both branches assign it before the single return.
        Alert alert;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int symbolColumn = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
            int triggerIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "triggerId");
            int valueColumn = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int activeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "active");
            int thresholdCrossedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdCrossed");
            int frequencyIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyId");
            int thresholdIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thresholdId");
            // Only the first row is read. When nothing matches, null is returned, so callers must
            // check for it.
            if (cursor.moveToFirst()) {
                long alertId = cursor.getLong(idColumn);
                String symbol = cursor.getString(symbolColumn);
                int triggerId = cursor.getInt(triggerIdColumn);
                double value = cursor.getDouble(valueColumn);
                int active = cursor.getInt(activeColumn);
                int thresholdCrossed = cursor.getInt(thresholdCrossedColumn);
                int frequencyId = cursor.getInt(frequencyIdColumn);
                int thresholdId = cursor.getInt(thresholdIdColumn);
                alert = new Alert(alertId, symbol, triggerId, value, active, thresholdCrossed, frequencyId, thresholdId);
            } else {
                alert = null;
            }
            return alert;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.t.b_2;
import androidx.room.t.c_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Alert;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the alerts table. Every write runs between database.c() and database.e(). database.m()
 * is reached only when the write returns without throwing.
 */
public final class AlertDao2 extends AlertDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Alert> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Alert> updateAdapter;
    private final SharedSQLiteStatement deleteStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public AlertDao2(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Alert>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Alert alert) {
                // Positions follow the column list in createQuery: 1 id, 2 symbol, 3 triggerId, 4
                // value, 5 active, 6 thresholdCrossed, 7 frequencyId, 8 thresholdId. Reordering
                // one side without the other puts values into the wrong columns.
                statement.a(1, alert.g());
                // A null symbol takes the one-argument call instead of being passed on as null.
                if (alert.i() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, alert.i());
                }
                statement.a(3, alert.n());
                statement.a(4, alert.o());
                statement.a(5, alert.d());
                statement.a(6, alert.k());
                statement.a(7, alert.f());
                statement.a(8, alert.l());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row that conflicts with an existing key is skipped silently.
                // It is not replaced and raises no exception.
                return "INSERT OR IGNORE INTO `alerts` (`id`,`symbol`,`triggerId`,`value`,`active`,`thresholdCrossed`,`frequencyId`,`thresholdId`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Alert>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Alert alert) {
                statement.a(1, alert.g());
                if (alert.i() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, alert.i());
                }
                statement.a(3, alert.n());
                statement.a(4, alert.o());
                statement.a(5, alert.d());
                statement.a(6, alert.k());
                statement.a(7, alert.f());
                statement.a(8, alert.l());
                // The ninth placeholder feeds WHERE id and comes from the same alert.g() as
                // position 1. For id 7 the statement reads SET `id` = 7 ... WHERE `id` = 7, so the
                // key never moves.
                statement.a(9, alert.g());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose new values break a constraint is left as it was, and
                // no error is raised.
                return "UPDATE OR IGNORE `alerts` SET `id` = ?,`symbol` = ?,`triggerId` = ?,`value` = ?,`active` = ?,`thresholdCrossed` = ?,`frequencyId` = ?,`thresholdId` = ? WHERE `id` = ?";
            }
        };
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
        // All writes done by super.upsert fall inside one c()/e() bracket, and m() is skipped if
        // any of them throws.
        database.c();
        try {
            super.upsert(alert);
            database.m();
        } finally {
            // e() runs on every path, including when super.upsert throws.
            database.e();
        }
    }

    @Override
    public void update(Alert alert) {
        database.b();
        database.c();
        try {
            updateAdapter.a(alert);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public long insert(Alert alert) {
        database.b();
        database.c();
        try {
            long id = insertionAdapter.b(alert);
            database.m();
            return id;
        } finally {
            database.e();
        }
    }

    @Override
    public List<Alert> getAll() {
        // Newest first: the highest id leads.
        RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM alerts ORDER BY id DESC", 0);
        database.b();
        Cursor cursor = c_2.a(database, query, false, null);
        try {
            // Indices are looked up by name, so the column order that SELECT * returns does not
            // matter.
            int idColumn = b_2.b(cursor, "id");
            int symbolColumn = b_2.b(cursor, "symbol");
            int triggerIdColumn = b_2.b(cursor, "triggerId");
            int valueColumn = b_2.b(cursor, "value");
            int activeColumn = b_2.b(cursor, "active");
            int thresholdCrossedColumn = b_2.b(cursor, "thresholdCrossed");
            int frequencyIdColumn = b_2.b(cursor, "frequencyId");
            int thresholdIdColumn = b_2.b(cursor, "thresholdId");
            // The list is sized from the row count. An empty table gives an empty list, never
            // null.
            List<Alert> list = new ArrayList<>(cursor.getCount());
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
            // The cursor is closed even if reading a row throws, and query.b() runs after it on
            // every path.
            cursor.close();
            query.b();
        }
    }

    @Override
    public List<Alert> getAllOrdered() {
        // Only rows with active = 1 are returned, oldest id first.
        RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM alerts WHERE active = 1 ORDER BY id ASC", 0);
        database.b();
        Cursor cursor = c_2.a(database, query, false, null);
        try {
            int idColumn = b_2.b(cursor, "id");
            int symbolColumn = b_2.b(cursor, "symbol");
            int triggerIdColumn = b_2.b(cursor, "triggerId");
            int valueColumn = b_2.b(cursor, "value");
            int activeColumn = b_2.b(cursor, "active");
            int thresholdCrossedColumn = b_2.b(cursor, "thresholdCrossed");
            int frequencyIdColumn = b_2.b(cursor, "frequencyId");
            int thresholdIdColumn = b_2.b(cursor, "thresholdId");
            List<Alert> list = new ArrayList<>(cursor.getCount());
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
            query.b();
        }
    }

    @Override
    public void insertAll(List<Alert> alerts) {
        database.b();
        database.c();
        try {
            insertionAdapter.a(alerts);
            database.m();
        } finally {
            database.e();
        }
    }

    @Override
    public void deleteById(long id) {
        database.b();
        // The statement is bound before c() and executed inside the bracket.
        SupportSQLiteStatement stmt = deleteStatement.a();
        // An id with no matching row deletes nothing and raises no error.
        stmt.a(1, id);
        database.c();
        try {
            stmt.f();
            database.m();
        } finally {
            database.e();
            // The statement goes back to deleteStatement in finally, after e(), so it is returned
            // even when stmt.f() throws.
            deleteStatement.a(stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.b();
        // There is no WHERE clause, so every alert row is removed.
        SupportSQLiteStatement stmt = deleteAllStatement.a();
        database.c();
        try {
            stmt.f();
            database.m();
        } finally {
            database.e();
            deleteAllStatement.a(stmt);
        }
    }

    @Override
    public Alert getById(long id) {
        // The count 1 must match the single placeholder in the query.
        RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM alerts WHERE id = ?", 1);
        query.a(1, id);
        database.b();
        Alert alert;
        Cursor cursor = c_2.a(database, query, false, null);
        try {
            int idColumn = b_2.b(cursor, "id");
            int symbolColumn = b_2.b(cursor, "symbol");
            int triggerIdColumn = b_2.b(cursor, "triggerId");
            int valueColumn = b_2.b(cursor, "value");
            int activeColumn = b_2.b(cursor, "active");
            int thresholdCrossedColumn = b_2.b(cursor, "thresholdCrossed");
            int frequencyIdColumn = b_2.b(cursor, "frequencyId");
            int thresholdIdColumn = b_2.b(cursor, "thresholdId");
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
            query.b();
        }
    }
}

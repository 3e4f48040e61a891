package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.t.b_2;
import androidx.room.t.c_2;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.repository.room.BaseRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for user_portfolios. Writes and the parent's multi-step operations run between database2.c()
 * and database2.e(). database2.m() is reached only on a normal return.
 */
public final class PortfolioDao2 extends PortfolioDao {
    private final RoomDatabase database2;
    private final EntityInsertionAdapter<Portfolio> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<Portfolio> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<Portfolio> updateAdapter;
    private final SharedSQLiteStatement deleteAllStatement;

    public PortfolioDao2(BaseRoomDatabase database) {
        // The parent receives the same database. database2 keeps it as a RoomDatabase for the
        // calls below.
        super(database);
        database2 = database;
        insertionAdapter = new EntityInsertionAdapter<Portfolio>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Portfolio portfolio) {
                // Positions match createQuery: 1 id, 2 name, 3 sortOrder, 4 sortTypeId, 5
                // currency. name and currency take the one-argument call when null; the other
                // fields are always bound.
                statement.a(1, portfolio.e());
                if (portfolio.f() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, portfolio.f());
                }
                statement.a(3, portfolio.g());
                statement.a(4, portfolio.i());
                if (portfolio.d() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, portfolio.d());
                }
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a conflicting row is skipped silently rather than replaced.
                return "INSERT OR IGNORE INTO `user_portfolios` (`id`,`name`,`sortOrder`,`sortTypeId`,`currency`) VALUES (?,?,?,?,?)";
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<Portfolio>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Portfolio portfolio) {
                // Only the id is bound, so the other fields of the portfolio play no part in the
                // match.
                statement.a(1, portfolio.e());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_portfolios` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Portfolio>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Portfolio portfolio) {
                statement.a(1, portfolio.e());
                if (portfolio.f() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, portfolio.f());
                }
                statement.a(3, portfolio.g());
                statement.a(4, portfolio.i());
                if (portfolio.d() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, portfolio.d());
                }
                // Position 6 feeds WHERE id and repeats portfolio.e() from position 1, so the id
                // column is rewritten with its own value.
                statement.a(6, portfolio.e());
            }

            @Override
            public String createQuery() {
                // With OR IGNORE, a row whose new values break a constraint is left unchanged, and
                // no error is raised.
                return "UPDATE OR IGNORE `user_portfolios` SET `id` = ?,`name` = ?,`sortOrder` = ?,`sortTypeId` = ?,`currency` = ? WHERE `id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_portfolios";
            }
        };
    }

    @Override
    public int delete(Portfolio portfolio) {
        database2.b();
        database2.c();
        try {
            int r = 0 + updateAdapter.a(portfolio);
            database2.m();
            return r;
        } finally {
            database2.e();
        }
    }

    @Override
    public List<Portfolio> getAllWithDetails() {
        // Everything super.getAllWithDetails does runs inside one c()/e() bracket. m() is skipped
        // if it throws, and e() always runs.
        database2.c();
        try {
            List<Portfolio> allWithDetails = super.getAllWithDetails();
            database2.m();
            return allWithDetails;
        } finally {
            database2.e();
        }
    }

    @Override
    public int updateAll(List<Portfolio> portfolios) {
        database2.b();
        database2.c();
        try {
            // The whole list is handled under one bracket. An empty list still opens and closes
            // it.
            int r = 0 + updateAdapter.a(portfolios);
            database2.m();
            return r;
        } finally {
            database2.e();
        }
    }

    @Override
    public long insert(Portfolio portfolio) {
        database2.b();
        database2.c();
        try {
            long id = insertionAdapter.b(portfolio);
            database2.m();
            return id;
        } finally {
            database2.e();
        }
    }

    @Override
    public void insertAll(List<Portfolio> portfolios) {
        database2.b();
        database2.c();
        try {
            insertionAdapter.a(portfolios);
            database2.m();
        } finally {
            database2.e();
        }
    }

    @Override
    public List<Portfolio> getAllWithShares() {
        database2.c();
        try {
            // Same bracket as getAllWithDetails: m() is reached only if the parent call returns.
            List<Portfolio> allWithShares = super.getAllWithShares();
            database2.m();
            return allWithShares;
        } finally {
            database2.e();
        }
    }

    @Override
    public int deleteWithStocks(Portfolio portfolio) {
        database2.c();
        try {
            // Every step of super.deleteWithStocks shares one bracket. If any step throws, m() is
            // not reached.
            int deleteWithStocks = super.deleteWithStocks(portfolio);
            database2.m();
            return deleteWithStocks;
        } finally {
            database2.e();
        }
    }

    @Override
    public Portfolio getWithShares(long portfolioId) {
        database2.c();
        try {
            // The parent's lookup runs inside one bracket, and e() runs even when it throws.
            Portfolio withShares = super.getWithShares(portfolioId);
            database2.m();
            return withShares;
        } finally {
            database2.e();
        }
    }

    @Override
    public int update(Portfolio portfolio) {
        database2.b();
        database2.c();
        try {
            int r = 0 + deleteAdapter.a(portfolio);
            database2.m();
            return r;
        } finally {
            database2.e();
        }
    }

    @Override
    public Portfolio getById(long portfolioId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM user_portfolios WHERE id=?", 1);
        query.a(1, portfolioId);
        database2.b();
        Cursor cursor = c_2.a(database2, query, false, null);
        try {
            int idColumn = b_2.b(cursor, "id");
            int nameColumn = b_2.b(cursor, "name");
            int sortOrderColumn = b_2.b(cursor, "sortOrder");
            int sortTypeIdColumn = b_2.b(cursor, "sortTypeId");
            int currencyColumn = b_2.b(cursor, "currency");
            // This stays null when no row matches. Only the first row is read.
            Portfolio portfolio = null;
            if (cursor.moveToFirst()) {
                Portfolio portfolio2 = new Portfolio();
                portfolio2.c(cursor.getLong(idColumn));
                portfolio2.b(cursor.getString(nameColumn));
                // sortOrder is read as a long and sortTypeId as an int. Keep these widths in step
                // with the column types.
                portfolio2.d(cursor.getLong(sortOrderColumn));
                portfolio2.a(cursor.getInt(sortTypeIdColumn));
                portfolio2.a(cursor.getString(currencyColumn));
                portfolio = portfolio2;
            }
            return portfolio;
        } finally {
            cursor.close();
            query.b();
        }
    }

    @Override
    public LiveData<List<Portfolio>> observeAll() {
        // Rows come ascending by sortOrder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM user_portfolios ORDER BY sortOrder", 0);
        // The array names the table the query reads. It must keep listing user_portfolios for as
        // long as the query selects from that table.
        return database2.g().a(new String[]{"user_portfolios"}, false, new Callable<List<Portfolio>>() {
            @Override
            protected void finalize() {
                // The query is released only when this Callable is collected, not after call(),
                // because every call() reuses the same bound query.
                query.b();
            }

            @Override
            public List<Portfolio> call() throws Exception {
                Cursor cursor = c_2.a(database2, query, false, null);
                try {
                    int idColumn = b_2.b(cursor, "id");
                    int nameColumn = b_2.b(cursor, "name");
                    int sortOrderColumn = b_2.b(cursor, "sortOrder");
                    int sortTypeIdColumn = b_2.b(cursor, "sortTypeId");
                    int currencyColumn = b_2.b(cursor, "currency");
                    List<Portfolio> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Portfolio portfolio = new Portfolio();
                        portfolio.c(cursor.getLong(idColumn));
                        portfolio.b(cursor.getString(nameColumn));
                        portfolio.d(cursor.getLong(sortOrderColumn));
                        portfolio.a(cursor.getInt(sortTypeIdColumn));
                        portfolio.a(cursor.getString(currencyColumn));
                        list.add(portfolio);
                    }
                    return list;
                } finally {
                    // Only the cursor is closed per call; the query has to survive for the next
                    // call().
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        database2.b();
        SupportSQLiteStatement stmt = deleteAllStatement.a();
        database2.c();
        try {
            stmt.f();
            database2.m();
        } finally {
            database2.e();
            // The statement goes back to deleteAllStatement after e(), even if stmt.f() throws.
            deleteAllStatement.a(stmt);
        }
    }

    @Override
    public LiveData<List<Portfolio>> observeById(long portfolioId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM user_portfolios WHERE id=?", 1);
        // The id is bound once here and kept for every later call(). A different id needs a new
        // observeById call.
        query.a(1, portfolioId);
        return database2.g().a(new String[]{"user_portfolios"}, false, new Callable<List<Portfolio>>() {
            @Override
            protected void finalize() {
                query.b();
            }

            @Override
            public List<Portfolio> call() throws Exception {
                Cursor cursor = c_2.a(database2, query, false, null);
                try {
                    int idColumn = b_2.b(cursor, "id");
                    int nameColumn = b_2.b(cursor, "name");
                    int sortOrderColumn = b_2.b(cursor, "sortOrder");
                    int sortTypeIdColumn = b_2.b(cursor, "sortTypeId");
                    int currencyColumn = b_2.b(cursor, "currency");
                    // A list rather than a single object is returned. It is empty when no row has
                    // this id.
                    List<Portfolio> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Portfolio portfolio = new Portfolio();
                        portfolio.c(cursor.getLong(idColumn));
                        portfolio.b(cursor.getString(nameColumn));
                        portfolio.d(cursor.getLong(sortOrderColumn));
                        portfolio.a(cursor.getInt(sortTypeIdColumn));
                        portfolio.a(cursor.getString(currencyColumn));
                        list.add(portfolio);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public List<Portfolio> getAll() {
        // This uses the same ordering as observeAll but reads only once, so the result does not
        // follow later changes to the table.
        RoomSQLiteQuery query = RoomSQLiteQuery.b("SELECT * FROM user_portfolios ORDER BY sortOrder", 0);
        database2.b();
        Cursor cursor = c_2.a(database2, query, false, null);
        try {
            int idColumn = b_2.b(cursor, "id");
            int nameColumn = b_2.b(cursor, "name");
            int sortOrderColumn = b_2.b(cursor, "sortOrder");
            int sortTypeIdColumn = b_2.b(cursor, "sortTypeId");
            int currencyColumn = b_2.b(cursor, "currency");
            List<Portfolio> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Portfolio portfolio = new Portfolio();
                portfolio.c(cursor.getLong(idColumn));
                portfolio.b(cursor.getString(nameColumn));
                portfolio.d(cursor.getLong(sortOrderColumn));
                portfolio.a(cursor.getInt(sortTypeIdColumn));
                portfolio.a(cursor.getString(currencyColumn));
                list.add(portfolio);
            }
            return list;
        } finally {
            cursor.close();
            query.b();
        }
    }
}

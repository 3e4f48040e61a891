/*
 * Reads and writes Portfolio rows in user_portfolios through Room, and wraps the parent's
 * multi-step queries in transactions. The constructor passes the database to the parent, keeps it
 * as database2, and builds an insert adapter, a delete adapter keyed on id, an update adapter that
 * rewrites every column, and a statement that empties the table. getAllWithDetails,
 * getAllWithShares, getWithShares and deleteWithStocks only add a transaction around the parent's
 * code. Reads map columns by name onto a Portfolio filled through setters, and observeAll and
 * observeById return LiveData that reruns its query whenever user_portfolios changes.
 */
package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.repository.room.BaseRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for user_portfolios. Writes and the parent's multi-step operations run between
 * database2.beginTransaction() and database2.endTransaction(). database2.setTransactionSuccessful()
 * is reached only on a normal return.
 */
public final class PortfolioDaoImpl extends PortfolioDao {
    /**
     * The same object that was passed to super, kept here for the transaction calls and queries
     * below.
     */
    private final RoomDatabase database2;
    /**
     * An INSERT OR IGNORE adapter shared by insert and insertAll.
     */
    private final EntityInsertionAdapter<Portfolio> insertionAdapter;
    /**
     * Deletes by id only, and delete returns the number of rows it removed.
     */
    private final EntityDeletionOrUpdateAdapter<Portfolio> deleteAdapter;
    /**
     * Rewrites all five columns of the row with the portfolio's id, and is shared by update and
     * updateAll.
     */
    private final EntityDeletionOrUpdateAdapter<Portfolio> updateAdapter;
    /**
     * The unfiltered DELETE used by deleteAll.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public PortfolioDaoImpl(BaseRoomDatabase database) {
        // The parent receives the same database. database2 keeps it as a RoomDatabase for the
        // calls below.
        super(database);
        database2 = database;
        // Positions 1 to 5 match those of the update adapter, so the two binders must change
        // together.
        insertionAdapter = new EntityInsertionAdapter<Portfolio>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Portfolio portfolio) {
                // Positions match createQuery: 1 id, 2 name, 3 sortOrder, 4 sortTypeId, 5
                // currency. name and currency take the one-argument call when null; the other
                // fields are always bound.
                statement.bindLong(1, portfolio.getId());
                if (portfolio.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, portfolio.getName());
                }
                statement.bindLong(3, portfolio.getSortOrder());
                statement.bindLong(4, portfolio.getSortTypeId());
                if (portfolio.getCurrency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, portfolio.getCurrency());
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
                statement.bindLong(1, portfolio.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user_portfolios` WHERE `id` = ?";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Portfolio>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Portfolio portfolio) {
                statement.bindLong(1, portfolio.getId());
                if (portfolio.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, portfolio.getName());
                }
                statement.bindLong(3, portfolio.getSortOrder());
                statement.bindLong(4, portfolio.getSortTypeId());
                if (portfolio.getCurrency() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, portfolio.getCurrency());
                }
                // Position 6 feeds WHERE id and repeats portfolio.getId() from position 1, so the
                // id column is rewritten with its own value.
                statement.bindLong(6, portfolio.getId());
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
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            // The result is the number of rows whose id matched; for example, it is 0 when no row
            // has this portfolio's id.
            int r = 0 + deleteAdapter.handle(portfolio);
            database2.setTransactionSuccessful();
            return r;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public List<Portfolio> getAllWithDetails() {
        // Everything super.getAllWithDetails does runs inside one
        // beginTransaction()/endTransaction() bracket. setTransactionSuccessful() is skipped if it
        // throws, and endTransaction() always runs.
        database2.beginTransaction();
        try {
            List<Portfolio> allWithDetails = super.getAllWithDetails();
            database2.setTransactionSuccessful();
            return allWithDetails;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public int updateAll(List<Portfolio> portfolios) {
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            // The whole list is handled under one bracket. An empty list still opens and closes
            // it.
            int r = 0 + updateAdapter.handleMultiple(portfolios);
            database2.setTransactionSuccessful();
            // The total covers the whole list, so a list in which two portfolios match and one has
            // no row gives 2.
            return r;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public long insert(Portfolio portfolio) {
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            // Under OR IGNORE, a portfolio whose id already exists is skipped, and
            // insertAndReturnId then returns -1 instead of a row id.
            long id = insertionAdapter.insertAndReturnId(portfolio);
            database2.setTransactionSuccessful();
            return id;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public void insertAll(List<Portfolio> portfolios) {
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            // The statement runs once per portfolio inside this single transaction, so a failure
            // partway through rolls back every row already inserted by this call.
            insertionAdapter.insert(portfolios);
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public List<Portfolio> getAllWithShares() {
        database2.beginTransaction();
        try {
            // Same bracket as getAllWithDetails: setTransactionSuccessful() is reached only if the
            // parent call returns.
            List<Portfolio> allWithShares = super.getAllWithShares();
            database2.setTransactionSuccessful();
            return allWithShares;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public int deleteWithStocks(Portfolio portfolio) {
        database2.beginTransaction();
        try {
            // Every step of super.deleteWithStocks shares one bracket. If any step throws,
            // setTransactionSuccessful() is not reached.
            int deleteWithStocks = super.deleteWithStocks(portfolio);
            database2.setTransactionSuccessful();
            // The count is whatever the parent's code computes; this override adds only the
            // transaction.
            return deleteWithStocks;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public Portfolio getWithShares(long portfolioId) {
        database2.beginTransaction();
        try {
            // The parent's lookup runs inside one bracket, and endTransaction() runs even when it
            // throws.
            Portfolio withShares = super.getWithShares(portfolioId);
            database2.setTransactionSuccessful();
            return withShares;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public int update(Portfolio portfolio) {
        database2.assertNotSuspendingTransaction();
        database2.beginTransaction();
        try {
            // Returns 1 when the row with this id was rewritten and 0 when no row has that id.
            int r = 0 + updateAdapter.handle(portfolio);
            database2.setTransactionSuccessful();
            return r;
        } finally {
            database2.endTransaction();
        }
    }

    @Override
    public Portfolio getById(long portfolioId) {
        // The 1 declares one argument slot, filled with the id on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_portfolios WHERE id=?", 1);
        query.bindLong(1, portfolioId);
        database2.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database2, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int sortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            int sortTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortTypeId");
            int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            // This stays null when no row matches. Only the first row is read.
            Portfolio portfolio = null;
            if (cursor.moveToFirst()) {
                // Built with the no-argument constructor and filled through setters, unlike
                // AlertDaoImpl's constructor-based mapping.
                Portfolio portfolio2 = new Portfolio();
                portfolio2.setId(cursor.getLong(idColumn));
                portfolio2.setName(cursor.getString(nameColumn));
                // sortOrder is read as a long and sortTypeId as an int. Keep these widths in step
                // with the column types.
                portfolio2.setSortOrder(cursor.getLong(sortOrderColumn));
                portfolio2.setSortTypeId(cursor.getInt(sortTypeIdColumn));
                // currency can be null here, which mirrors the bindNull branch in the adapters.
                portfolio2.setCurrency(cursor.getString(currencyColumn));
                portfolio = portfolio2;
            }
            return portfolio;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public LiveData<List<Portfolio>> observeAll() {
        // Rows come ascending by sortOrder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_portfolios ORDER BY sortOrder", 0);
        // The array names the table the query reads. It must keep listing user_portfolios for as
        // long as the query selects from that table.
        return database2.getInvalidationTracker().createLiveData(new String[]{"user_portfolios"}, false, new Callable<List<Portfolio>>() {
            @Override
            protected void finalize() {
                // The query is released only when this Callable is collected, not after call(),
                // because every call() reuses the same bound query.
                query.release();
            }

            @Override
            public List<Portfolio> call() throws Exception {
                // Each call() opens a new cursor over the same bound query, so every emission
                // reflects the table at that moment.
                Cursor cursor = DBUtil.query(database2, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    int sortTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortTypeId");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    // An empty table gives an empty list, not null.
                    List<Portfolio> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Portfolio portfolio = new Portfolio();
                        portfolio.setId(cursor.getLong(idColumn));
                        portfolio.setName(cursor.getString(nameColumn));
                        portfolio.setSortOrder(cursor.getLong(sortOrderColumn));
                        portfolio.setSortTypeId(cursor.getInt(sortTypeIdColumn));
                        portfolio.setCurrency(cursor.getString(currencyColumn));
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
        database2.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database2.beginTransaction();
        try {
            // With no WHERE clause, this removes every portfolio row. Room's invalidation tracker
            // then reruns the LiveData queries on user_portfolios once the transaction commits.
            stmt.executeUpdateDelete();
            database2.setTransactionSuccessful();
        } finally {
            database2.endTransaction();
            // The statement goes back to deleteAllStatement after endTransaction(), even if
            // stmt.executeUpdateDelete() throws.
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<Portfolio>> observeById(long portfolioId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_portfolios WHERE id=?", 1);
        // The id is bound once here and kept for every later call(). A different id needs a new
        // observeById call.
        query.bindLong(1, portfolioId);
        // The false argument tells Room to run call() outside a transaction, and the tracker still
        // reruns it whenever user_portfolios changes.
        return database2.getInvalidationTracker().createLiveData(new String[]{"user_portfolios"}, false, new Callable<List<Portfolio>>() {
            @Override
            protected void finalize() {
                // The same lifetime rule applies as in observeAll: the bound id must outlive each
                // call(), so the release waits until this Callable is finalized.
                query.release();
            }

            @Override
            public List<Portfolio> call() throws Exception {
                Cursor cursor = DBUtil.query(database2, query, false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int sortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
                    int sortTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortTypeId");
                    int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                    // A list rather than a single object is returned. It is empty when no row has
                    // this id.
                    List<Portfolio> list = new ArrayList<>(cursor.getCount());
                    // Example: for portfolio id 3, the list holds one element while row 3 exists
                    // and becomes empty after that row is deleted.
                    while (cursor.moveToNext()) {
                        Portfolio portfolio = new Portfolio();
                        portfolio.setId(cursor.getLong(idColumn));
                        portfolio.setName(cursor.getString(nameColumn));
                        portfolio.setSortOrder(cursor.getLong(sortOrderColumn));
                        portfolio.setSortTypeId(cursor.getInt(sortTypeIdColumn));
                        portfolio.setCurrency(cursor.getString(currencyColumn));
                        list.add(portfolio);
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here; the query and its bound id stay for the next
                    // call().
                    cursor.close();
                }
            }
        });
    }

    @Override
    public List<Portfolio> getAll() {
        // This uses the same ordering as observeAll but reads only once, so the result does not
        // follow later changes to the table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_portfolios ORDER BY sortOrder", 0);
        database2.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database2, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int sortOrderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            int sortTypeIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sortTypeId");
            int currencyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            // An empty table yields an empty list, sized zero from the cursor count.
            List<Portfolio> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Portfolio portfolio = new Portfolio();
                portfolio.setId(cursor.getLong(idColumn));
                portfolio.setName(cursor.getString(nameColumn));
                portfolio.setSortOrder(cursor.getLong(sortOrderColumn));
                portfolio.setSortTypeId(cursor.getInt(sortTypeIdColumn));
                portfolio.setCurrency(cursor.getString(currencyColumn));
                list.add(portfolio);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}

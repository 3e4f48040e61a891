/*
 * Maps the user_stocks table to Stock objects for a Room database. Three statement adapters and
 * two shared delete statements, all built once in the constructor, carry the writes here;
 * updateStock is the exception and defers to StockDao. Each read copies cursor rows into new Stock
 * objects field by field. The two observe methods hand a bound query to the invalidation tracker,
 * which re-runs it after user_stocks changes while the LiveData is observed.
 * getRelationsByPortfolioId reads the portfolio's rows twice: first to collect symbols and ids as
 * keys, then, once loadQuotes and loadShares have filled the lists under those keys, to pair each
 * Stock with its lists.
 */
package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Quote;
import com.solderex.stocks.model.Share;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.model.StockSortType;
import com.solderex.stocks.repository.room.BaseRoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Reads and writes rows of user_stocks as Stock, and for getRelationsByPortfolioId attaches quotes
 * matched by symbol from the quotes table and shares matched by stockId from user_shares. Every
 * write method runs its statement between database.beginTransaction() and database.endTransaction()
 * and calls database.setTransactionSuccessful() only after the statement returns, so an exception
 * skips setTransactionSuccessful() but still reaches endTransaction() through finally.
 */
public final class StockDaoImpl extends StockDao {
  /**
   * The same BaseRoomDatabase handed to StockDao's constructor. Every method here uses it for
   * transactions and queries, and the two observe methods reach the invalidation tracker through
   * it.
   */
  private final androidx.room.RoomDatabase database;

  /**
   * Compiled once from the INSERT OR IGNORE text. A Stock whose insert would hit a UNIQUE or
   * PRIMARY KEY conflict, such as an id already in the table, is skipped rather than raising an
   * error, so insertAll and insert do not throw on duplicates.
   */
  private final androidx.room.EntityInsertionAdapter<Stock> insertAdapter;

  /**
   * Deletes by id alone. The bind step reads only getId(), so the other fields of the passed Stock
   * have no effect on which row goes.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Stock> deleteAdapter;

  /**
   * Writes all six columns of the row whose id matches. The same id fills both the SET id and the
   * WHERE id slots, so the row's key is rewritten to its own value and never moves to another id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Stock> updateAdapter;

  /**
   * One compiled DELETE by portfolioId, reused across calls. Each use must pair acquire() with
   * release(), as deleteByPortfolioId does in its finally block.
   */
  private final SharedSQLiteStatement deleteByPortfolioStatement;

  /**
   * Shared statement for wiping user_stocks. It has no parameters, so deleteAll binds nothing
   * between acquire() and release().
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds every adapter and shared statement against the one database before any method can run,
   * so no DAO call sees an unset field. The database goes to StockDao first and is also kept here.
   */
  public StockDaoImpl(BaseRoomDatabase database) {
    super(database);
    this.database = database;
    // Binding indexes 1 to 6 follow the column order of the INSERT text returned by createQuery();
    // reordering the columns without renumbering the bindings would put values into the wrong
    // columns.
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<Stock>(database) {
      // Each nullable field gets bindNull when its getter returns null and the typed bind
      // otherwise. For a Stock with symbol "ABC", a null name and portfolioId 7, slots 2, 3 and 5
      // receive "ABC", NULL and 7.
      @Override
      public void bind(SupportSQLiteStatement stmt, Stock entity) {
        stmt.bindLong(1, entity.getId());
        if (entity.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSymbol());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getIcon());
        }
        // A Stock stored with a NULL portfolioId can never match the portfolioId=? filters used by
        // the delete and read methods, because a comparison with NULL is never true in SQL.
        if (entity.getPortfolioId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPortfolioId());
        }
        // SQLite sorts a NULL sortOrder below every number. Under ORDER BY sortOrder DESC, such
        // rows therefore come last in getByPortfolioId, observeByPortfolioId and
        // getRelationsByPortfolioId.
        if (entity.getSortOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getSortOrder());
        }
      }

      @Override
      public String createQuery() {
        // With OR IGNORE, a skipped row leaves the table unchanged and the statement still
        // completes without an exception.
        return "INSERT OR IGNORE INTO `user_stocks` (`id`,`symbol`,`name`,`icon`,`portfolioId`,`sortOrder`) VALUES (?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Stock>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Stock entity) {
        // Index 1 is the only placeholder in the DELETE text below.
        stmt.bindLong(1, entity.getId());
      }

      @Override
      public String createQuery() {
        // handle() returns how many rows this removed. That is 0 when no row has the id, so
        // delete() reports a missing Stock by its count rather than by an exception.
        return "DELETE FROM `user_stocks` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<Stock>(database) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Stock entity) {
        // Slots 1 to 6 follow the SET list in the UPDATE text, and slot 7 is the WHERE id. Moving
        // a column in the SQL or here without changing the other would write values into the wrong
        // columns.
        stmt.bindLong(1, entity.getId());
        if (entity.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getSymbol());
        }
        if (entity.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getName());
        }
        if (entity.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getIcon());
        }
        if (entity.getPortfolioId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, entity.getPortfolioId());
        }
        if (entity.getSortOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getSortOrder());
        }
        // The WHERE slot also comes from getId(), so an update can only touch a row that already
        // carries this Stock's id. If none does, the count returned is 0.
        stmt.bindLong(7, entity.getId());
      }

      @Override
      public String createQuery() {
        // OR IGNORE makes a constraint conflict leave the row as it was. That row then does not
        // add to the count that update() and updateAll() return.
        return "UPDATE OR IGNORE `user_stocks` SET `id` = ?,`symbol` = ?,`name` = ?,`icon` = ?,`portfolioId` = ?,`sortOrder` = ? WHERE `id` = ?";
      }
    };
    this.deleteByPortfolioStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The single ? is bound to the portfolio id in deleteByPortfolioId each time the statement
        // is acquired.
        final String query = "DELETE FROM user_stocks WHERE portfolioId=?";
        return query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of user_stocks goes, whatever its portfolio.
        final String query = "DELETE FROM user_stocks";
        return query;
      }
    };
  }

  @Override
  public void insertAll(final List<Stock> stocks) {
    // The whole list goes to insertAdapter in one call between beginTransaction() and
    // endTransaction(), so if that call throws, setTransactionSuccessful() is skipped for the whole
    // list rather than for one row.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // OR IGNORE applies row by row. In a list of three where the second repeats an existing id,
      // the first and third are still inserted and nothing throws. An empty list inserts nothing
      // and still commits.
      insertAdapter.insert(stocks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(final Stock stock) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows whose id matched the Stock's id, 0 when none did. If handle()
      // throws, setTransactionSuccessful() is never reached, so endTransaction() rolls the delete
      // back.
      int _result = deleteAdapter.handle(stock);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Whatever StockDao.updateStock writes through this database commits or rolls back together with
   * this transaction, and its return value is passed through unchanged.
   */
  @Override
  public int updateStock(final Stock stock) {
    database.beginTransaction();
    try {
      int _result = super.updateStock(stock);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<Stock> stocks) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple() runs the UPDATE once per Stock and sums the rows changed. For three
      // Stocks where one id is absent from the table, _total ends at 2; an empty list returns 0.
      _total += updateAdapter.handleMultiple(stocks);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(final Stock stock) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      int _total = 0;
      // The result is the count from a single handle() call: 1 when the row with the Stock's id
      // was rewritten, 0 when no such row exists or the update was ignored.
      _total += updateAdapter.handle(stock);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public long insert(final Stock stock) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // insertAndReturnId() gives the rowid of the new row. When OR IGNORE skips the insert, Room
      // returns -1 instead, which lets callers tell a duplicate from a new row.
      long _result = insertAdapter.insertAndReturnId(stock);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * No ORDER BY, so the list comes in whatever order SQLite returns. In finally, the cursor is
   * closed and then the statement's release() is called, even if mapping a row throws.
   */
  @Override
  public List<Stock> getAll() {
    final String _sql = "SELECT * FROM user_stocks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The third argument is false, so Room does not copy this cursor, which is read in a single
    // pass. getRelationsByPortfolioId passes true for its two-pass cursor.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws at once if any of these six columns is missing. loadQuotes
      // and loadShares differ: they look columns up with getColumnIndex and skip absent ones.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfPortfolioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // getCount() presizes the list to the number of rows. An empty table returns an empty list,
      // never null.
      final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stock _item;
        _item = new com.solderex.stocks.model.Stock();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        // getString already yields null for a NULL cell, so symbol, name and icon need no isNull
        // check.
        _item.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final Long _tmpPortfolioId;
        // getLong on a NULL cell would read 0. isNull is tested first so a missing portfolio id
        // stays null instead of becoming portfolio 0.
        if (_cursor.isNull(_cursorIndexOfPortfolioId)) {
          _tmpPortfolioId = null;
        } else {
          _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        }
        _item.setPortfolioId(_tmpPortfolioId);
        final Long _tmpSortOrder;
        // The same isNull test keeps a NULL sortOrder as null. getLong alone would report 0 and
        // make the row look as if it had been given order 0.
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        }
        _item.setSortOrder(_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the count from _stmt.executeUpdateDelete(). After endTransaction(), the statement from
   * deleteByPortfolioStatement.acquire() is handed back through release(_stmt) in finally, also
   * when executeUpdateDelete() throws.
   */
  @Override
  public int deleteByPortfolioId(final long portfolioId) {
    database.assertNotSuspendingTransaction();
    // The statement is taken from the shared slot before the transaction begins, and the portfolio
    // id is bound right away, so the value is in place before executeUpdateDelete() runs.
    final SupportSQLiteStatement _stmt = deleteByPortfolioStatement.acquire();
    int _argIndex = 1;
    // Binding replaces whatever id an earlier call left on the reused statement. For portfolioId
    // 4, only rows with portfolioId 4 are deleted, and their count is returned.
    _stmt.bindLong(_argIndex, portfolioId);
    database.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByPortfolioStatement.release(_stmt);
    }
  }

  /**
   * The value from executeUpdateDelete() is discarded, so callers cannot tell how many rows went.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // There are no parameters to bind, so the acquired statement goes straight into the
    // transaction.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // Deleting from an already empty table affects zero rows and still completes normally.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Stock> getByPortfolioId(final long portfolioId) {
    // Rows come highest sortOrder first: stored orders 5, 3, NULL and 1 come back as 5, 3, 1, then
    // the NULL row. Rows with equal sortOrder have no defined order among themselves.
    final String _sql = "SELECT * FROM user_stocks WHERE portfolioId=? ORDER BY sortOrder DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // portfolioId is a primitive long, so the filter always names a portfolio, and rows whose
    // portfolioId is NULL are never returned.
    _statement.bindLong(_argIndex, portfolioId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfPortfolioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
      final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // An unknown portfolio id gives an empty list, since the loop below never runs.
      final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stock _item;
        _item = new com.solderex.stocks.model.Stock();
        // Mapping matches getAll: strings pass through getString, and a NULL portfolioId or
        // sortOrder stays null.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final Long _tmpPortfolioId;
        if (_cursor.isNull(_cursorIndexOfPortfolioId)) {
          _tmpPortfolioId = null;
        } else {
          _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
        }
        _item.setPortfolioId(_tmpPortfolioId);
        final Long _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
        }
        _item.setSortOrder(_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Stock>> observeByPortfolioId(final long portfolioId) {
    // Same query and ordering as getByPortfolioId, but it runs later and runs again after each
    // change.
    final String _sql = "SELECT * FROM user_stocks WHERE portfolioId=? ORDER BY sortOrder DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, outside call(), so every re-run reads the same portfolio.
    // Observing another portfolio needs another call to this method.
    _statement.bindLong(_argIndex, portfolioId);
    // Only user_stocks is watched, so a change to quotes or user_shares does not re-run this
    // query. The false argument means call() is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_stocks"}, false, new Callable<List<Stock>>() {
      @Override
      public List<Stock> call() throws Exception {
        // Each run opens a fresh cursor over the bound statement and builds a new list, so each
        // LiveData value is a different list object from the previous one.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfPortfolioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
          final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<Stock> _result = new ArrayList<Stock>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Stock _item;
            _item = new com.solderex.stocks.model.Stock();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            final Long _tmpPortfolioId;
            if (_cursor.isNull(_cursorIndexOfPortfolioId)) {
              _tmpPortfolioId = null;
            } else {
              _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
            }
            _item.setPortfolioId(_tmpPortfolioId);
            final Long _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            }
            _item.setSortOrder(_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. call() can run more than once on the same _statement,
          // so the statement's release() waits for finalize().
          _cursor.close();
        }
      }

      // finalize() runs when the garbage collector reclaims this Callable, at a time Java does not
      // fix. Until then the RoomSQLiteQuery stays out of Room's pool of reusable queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Stock> observeStock() {
    // There is no WHERE and no ORDER BY, so the LiveData carries one row of user_stocks across all
    // portfolios: whichever row SQLite returns first.
    final String _sql = "SELECT * FROM user_stocks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like observeByPortfolioId, this re-runs after every change to user_stocks and ignores the
    // other tables.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_stocks"}, false, new Callable<Stock>() {
      @Override
      public Stock call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfPortfolioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
          final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final Stock _result;
          // moveToFirst() is false for an empty table. Any rows after the first are never read.
          if(_cursor.moveToFirst()) {
            _result = new com.solderex.stocks.model.Stock();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
            final Long _tmpPortfolioId;
            if (_cursor.isNull(_cursorIndexOfPortfolioId)) {
              _tmpPortfolioId = null;
            } else {
              _tmpPortfolioId = _cursor.getLong(_cursorIndexOfPortfolioId);
            }
            _result.setPortfolioId(_tmpPortfolioId);
            final Long _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getLong(_cursorIndexOfSortOrder);
            }
            _result.setSortOrder(_tmpSortOrder);
          } else {
            _result = null;
          }
          // null reaching the LiveData means user_stocks had no rows on this run.
          return _result;
        } finally {
          // Closing only the cursor keeps _statement usable for the next run of call().
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in observeByPortfolioId, the statement returns to Room's pool only when this Callable
        // is reclaimed.
        _statement.release();
      }
    });
  }

  /**
   * Reads the portfolio's stocks, highest sortOrder first. It then loads quotes for all their
   * symbols and shares for all their ids through batched IN queries, not one query per stock. All
   * of this runs between beginTransaction() and endTransaction().
   */
  @Override
  public List<StockWithRelations> getRelationsByPortfolioId(final long portfolioId) {
    final String _sql = "SELECT * FROM user_stocks WHERE portfolioId=? ORDER BY sortOrder DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one placeholder gets the portfolio id before the transaction begins. The statement
    // itself is released in the inner finally.
    _statement.bindLong(_argIndex, portfolioId);
    database.assertNotSuspendingTransaction();
    // The stock query and both loaders run inside this one transaction. endTransaction() in the
    // outer finally closes it only after the cursor is closed.
    database.beginTransaction();
    try {
      // true lets Room copy this cursor. Unlike the single-pass reads, this cursor is walked
      // twice.
      final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, true, null);
      try {
        final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
        final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfPortfolioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "portfolioId");
        final int _cursorIndexOfSortOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
        // Quote lists are keyed by symbol. Two stocks with the same symbol share one key, so both
        // end up holding the very same ArrayList object in their StockWithRelations.
        final androidx.collection.ArrayMap<String, ArrayList<Quote>> _collectionQuotes = new androidx.collection.ArrayMap<String, ArrayList<Quote>>();
        // Share lists are keyed by stock id. LongSparseArray takes primitive long keys without
        // boxing them.
        final androidx.collection.LongSparseArray<ArrayList<Share>> _collectionShares = new androidx.collection.LongSparseArray<ArrayList<Share>>();
        // First pass collects the keys of the related quotes and shares
        while (_cursor.moveToNext()) {
          // A NULL symbol becomes a null key, which ArrayMap accepts. loadQuotes binds it as NULL,
          // and since symbol IN (NULL) never matches, such a stock ends with an empty quote list.
          final String _tmpKey = _cursor.getString(_cursorIndexOfSymbol);
          ArrayList<Quote> _tmpQuotesRelation = _collectionQuotes.get(_tmpKey);
          // Only the first stock with a given symbol creates the list; later ones find it and add
          // nothing, so the map holds each symbol once.
          if (_tmpQuotesRelation == null) {
            _tmpQuotesRelation = new ArrayList<Quote>();
            _collectionQuotes.put(_tmpKey, _tmpQuotesRelation);
          }
          // Each stock id gets its own empty list here, which loadShares fills later with that
          // stock's share rows.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Share> _tmpSharesRelation = _collectionShares.get(_tmpKey_1);
          if (_tmpSharesRelation == null) {
            _tmpSharesRelation = new ArrayList<Share>();
            _collectionShares.put(_tmpKey_1, _tmpSharesRelation);
          }
        }
        // Rewinds to before the first row so the second loop's first moveToNext() lands on row 0
        // again. Without this, the second loop would see no rows and return an empty list.
        _cursor.moveToPosition(-1);
        // Both loaders add into the lists already stored in the maps. They must run between the
        // passes: after the keys exist and before the second loop reads the lists.
        loadQuotes(_collectionQuotes);
        loadShares(_collectionShares);
        // Sized to the row count, which is the same for both passes over the same cursor.
        final List<StockWithRelations> _result = new ArrayList<StockWithRelations>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Stock _item_1;
          // A row with every column NULL would yield a null Stock. That cannot happen here,
          // because a row that matched portfolioId=? has a non-NULL portfolioId.
          final boolean _isAllNull = (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfPortfolioId) && _cursor.isNull(_cursorIndexOfSortOrder));
          if (_isAllNull) {
            _item_1 = null;
          } else {
            _item_1= new com.solderex.stocks.model.Stock();
            _item_1.setId(_cursor.getLong(_cursorIndexOfId));
            _item_1.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
            _item_1.setName(_cursor.getString(_cursorIndexOfName));
            _item_1.setIcon(_cursor.getString(_cursorIndexOfIcon));
            final Long _tmpPortfolioId_1;
            if (_cursor.isNull(_cursorIndexOfPortfolioId)) {
              _tmpPortfolioId_1 = null;
            } else {
              _tmpPortfolioId_1 = _cursor.getLong(_cursorIndexOfPortfolioId);
            }
            _item_1.setPortfolioId(_tmpPortfolioId_1);
            final Long _tmpSortOrder_1;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder_1 = null;
            } else {
              _tmpSortOrder_1 = _cursor.getLong(_cursorIndexOfSortOrder);
            }
            _item_1.setSortOrder(_tmpSortOrder_1);
          }
          final ArrayList<Quote> _tmpQuotesRelation_1;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSymbol);
          // The first pass put every symbol of this cursor into the map, so the lookup finds the
          // list loadQuotes filled. The empty-list branch only guards against a missing key.
          final ArrayList<Quote> _tmp = _collectionQuotes.get(_tmpKey_2);
          if (_tmp != null) {
            _tmpQuotesRelation_1 = _tmp;
          } else {
            _tmpQuotesRelation_1 = new ArrayList<Quote>();
          }
          final ArrayList<Share> _tmpSharesRelation_1;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          // Same lookup by id for shares. A stock with no user_shares rows gets the empty list
          // created in the first pass, not null.
          final ArrayList<Share> _tmp_1 = _collectionShares.get(_tmpKey_3);
          if (_tmp_1 != null) {
            _tmpSharesRelation_1 = _tmp_1;
          } else {
            _tmpSharesRelation_1 = new ArrayList<Share>();
          }
          // The Stock goes in through the constructor and both lists through setters, so every
          // result entry has non-null quote and share lists.
          final StockWithRelations _item = new StockWithRelations(_item_1);
          _item.setQuotes(_tmpQuotesRelation_1);
          _item.setShares(_tmpSharesRelation_1);
          _result.add(_item);
        }
        // setTransactionSuccessful() is reached only after both passes and both loaders finish. An
        // exception anywhere skips it. The inner finally closes the cursor and calls the
        // statement's release() before the outer finally calls endTransaction().
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sorting is done by StockDao.findByPortfolioIdWithShares. This override only wraps that call
   * between beginTransaction() and endTransaction() and calls setTransactionSuccessful() once it
   * returns.
   */
  @Override
  public List<Stock> findByPortfolioIdWithShares(final long portfolioId, final StockSortType sortType) {
    database.beginTransaction();
    try {
      List<Stock> _result = super.findByPortfolioIdWithShares(portfolioId, sortType);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Fills, in place, each list in the map with the Quote rows whose symbol equals its key, using
   * one SELECT … IN query per call. A map of more than 999 keys is split into chunks of at most
   * 999, each handled by a recursive call. This keeps every query at or under 999 bound
   * parameters, the long-standing default SQLite limit on host parameters.
   */
  private void loadQuotes(final androidx.collection.ArrayMap<String, ArrayList<Quote>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map issues no query, and no list changes.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Worked example for 2500 keys: _tmpIndex reaches 999 twice, sending two chunks of 999 through
    // recursive calls, and the 502 left over go in the call after the loop. No chunk exceeds 999,
    // so the recursion never splits again.
    if(_map.size() > 999) {
      // Load in chunks of at most 999 keys
      androidx.collection.ArrayMap<String, ArrayList<Quote>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<Quote>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The chunk holds the caller's own list objects as values, so Quotes added during the
        // recursive call land in the lists getRelationsByPortfolioId reads.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadQuotes(_tmpInnerMap);
          // A fresh map per chunk keeps keys already queried out of the next query.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<Quote>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadQuotes(_tmpInnerMap);
      }
      return;
    }
    // For three keys the text ends in WHERE `symbol` IN (?,?,?), because appendPlaceholders writes
    // one ? per key, separated by commas.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `symbol`,`shortName`,`longName`,`quoteType`,`quoteSourceName`,`currency`,`underlyingSymbol`,`underlyingExchangeSymbol`,`expireDate`,`exchange`,`fullExchangeName`,`market`,`marketState`,`regularMarketPrice`,`regularMarketChange`,`regularMarketChangePercent`,`regularMarketOpen`,`regularMarketDayHigh`,`regularMarketDayLow`,`regularMarketVolume`,`regularMarketPreviousClose`,`regularMarketTime`,`postMarketChange`,`postMarketChangePercent`,`postMarketPrice`,`postMarketTime`,`preMarketChange`,`preMarketChangePercent`,`preMarketPrice`,`preMarketTime`,`fiftyTwoWeekLowChange`,`fiftyTwoWeekLowChangePercent`,`fiftyTwoWeekHighChange`,`fiftyTwoWeekHighChangePercent`,`fiftyTwoWeekLow`,`fiftyTwoWeekHigh`,`fiftyDayAverage`,`fiftyDayAverageChange`,`fiftyDayAverageChangePercent`,`twoHundredDayAverage`,`twoHundredDayAverageChange`,`twoHundredDayAverageChangePercent`,`averageDailyVolume3Month`,`averageDailyVolume10Day`,`bid`,`ask`,`bidSize`,`askSize`,`marketCap`,`trailingPE`,`epsTrailingTwelveMonths`,`volume24Hr`,`volumeAllCurrencies`,`circulatingSupply`,`coinImageUrl`,`sourceInterval`,`gmtOffSetMilliseconds`,`exchangeTimezoneName`,`exchangeTimezoneShortName`,`exchangeDataDelayedBy`,`esgPopulated`,`tradeable` FROM `quotes` WHERE `symbol` IN (");
    final int _inputSize = __mapKeySet.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bound argument per key and nothing else, so the argument count equals the key
    // count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order. With IN the order does not matter, only that every key
    // fills one placeholder; a null key is bound as NULL.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This query opens no transaction of its own. Called from getRelationsByPortfolioId, it runs
    // inside the transaction begun there.
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      // getColumnIndex returns -1 when the column is absent. Without a symbol column no row can be
      // matched to a key, so the method returns with the lists unchanged, and the finally block
      // still closes the cursor.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "symbol");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indexes may be -1. Each setter below runs only for a column that exists, so a
      // missing column leaves that Quote field as the no-argument constructor set it.
      final int _cursorIndexOfSymbol = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "symbol");
      final int _cursorIndexOfShortName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "shortName");
      final int _cursorIndexOfLongName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "longName");
      final int _cursorIndexOfQuoteType = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "quoteType");
      final int _cursorIndexOfQuoteSourceName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "quoteSourceName");
      final int _cursorIndexOfCurrency = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "currency");
      final int _cursorIndexOfUnderlyingSymbol = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "underlyingSymbol");
      final int _cursorIndexOfUnderlyingExchangeSymbol = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "underlyingExchangeSymbol");
      final int _cursorIndexOfExpireDate = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "expireDate");
      final int _cursorIndexOfExchange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "exchange");
      final int _cursorIndexOfFullExchangeName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fullExchangeName");
      final int _cursorIndexOfMarket = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "market");
      final int _cursorIndexOfMarketState = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "marketState");
      final int _cursorIndexOfRegularMarketPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketPrice");
      final int _cursorIndexOfRegularMarketChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketChange");
      final int _cursorIndexOfRegularMarketChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketChangePercent");
      final int _cursorIndexOfRegularMarketOpen = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketOpen");
      final int _cursorIndexOfRegularMarketDayHigh = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketDayHigh");
      final int _cursorIndexOfRegularMarketDayLow = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketDayLow");
      final int _cursorIndexOfRegularMarketVolume = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketVolume");
      final int _cursorIndexOfRegularMarketPreviousClose = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketPreviousClose");
      final int _cursorIndexOfRegularMarketTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "regularMarketTime");
      final int _cursorIndexOfPostMarketChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "postMarketChange");
      final int _cursorIndexOfPostMarketChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "postMarketChangePercent");
      final int _cursorIndexOfPostMarketPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "postMarketPrice");
      final int _cursorIndexOfPostMarketTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "postMarketTime");
      final int _cursorIndexOfPreMarketChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "preMarketChange");
      final int _cursorIndexOfPreMarketChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "preMarketChangePercent");
      final int _cursorIndexOfPreMarketPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "preMarketPrice");
      final int _cursorIndexOfPreMarketTime = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "preMarketTime");
      final int _cursorIndexOfFiftyTwoWeekLowChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekLowChange");
      final int _cursorIndexOfFiftyTwoWeekLowChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekLowChangePercent");
      final int _cursorIndexOfFiftyTwoWeekHighChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekHighChange");
      final int _cursorIndexOfFiftyTwoWeekHighChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekHighChangePercent");
      final int _cursorIndexOfFiftyTwoWeekLow = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekLow");
      final int _cursorIndexOfFiftyTwoWeekHigh = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyTwoWeekHigh");
      final int _cursorIndexOfFiftyDayAverage = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyDayAverage");
      final int _cursorIndexOfFiftyDayAverageChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyDayAverageChange");
      final int _cursorIndexOfFiftyDayAverageChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "fiftyDayAverageChangePercent");
      final int _cursorIndexOfTwoHundredDayAverage = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "twoHundredDayAverage");
      final int _cursorIndexOfTwoHundredDayAverageChange = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "twoHundredDayAverageChange");
      final int _cursorIndexOfTwoHundredDayAverageChangePercent = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "twoHundredDayAverageChangePercent");
      final int _cursorIndexOfAverageDailyVolume3Month = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "averageDailyVolume3Month");
      final int _cursorIndexOfAverageDailyVolume10Day = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "averageDailyVolume10Day");
      final int _cursorIndexOfBid = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bid");
      final int _cursorIndexOfAsk = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "ask");
      final int _cursorIndexOfBidSize = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "bidSize");
      final int _cursorIndexOfAskSize = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "askSize");
      final int _cursorIndexOfMarketCap = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "marketCap");
      final int _cursorIndexOfTrailingPE = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "trailingPE");
      final int _cursorIndexOfEpsTrailingTwelveMonths = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "epsTrailingTwelveMonths");
      final int _cursorIndexOfVolume24Hr = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "volume24Hr");
      final int _cursorIndexOfVolumeAllCurrencies = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "volumeAllCurrencies");
      final int _cursorIndexOfCirculatingSupply = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "circulatingSupply");
      final int _cursorIndexOfCoinImageUrl = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "coinImageUrl");
      final int _cursorIndexOfSourceInterval = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "sourceInterval");
      final int _cursorIndexOfGmtOffSetMilliseconds = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "gmtOffSetMilliseconds");
      final int _cursorIndexOfExchangeTimezoneName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "exchangeTimezoneName");
      final int _cursorIndexOfExchangeTimezoneShortName = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "exchangeTimezoneShortName");
      final int _cursorIndexOfExchangeDataDelayedBy = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "exchangeDataDelayedBy");
      final int _cursorIndexOfEsgPopulated = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "esgPopulated");
      final int _cursorIndexOfTradeable = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "tradeable");
      while(_cursor.moveToNext()) {
        // Rows are matched to lists by exact string equality in ArrayMap. A row whose symbol is
        // not a key finds no list and is skipped.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Quote> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Quote _item_1;
          // A new Quote is made per matching row. When the quotes table holds several rows with
          // one symbol, all of them are appended to that symbol's list, in cursor order.
          _item_1 = new com.solderex.stocks.model.Quote();
          if (_cursorIndexOfSymbol != -1) {
            _item_1.setSymbol(_cursor.getString(_cursorIndexOfSymbol));
          }
          if (_cursorIndexOfShortName != -1) {
            _item_1.setShortName(_cursor.getString(_cursorIndexOfShortName));
          }
          if (_cursorIndexOfLongName != -1) {
            _item_1.setLongName(_cursor.getString(_cursorIndexOfLongName));
          }
          if (_cursorIndexOfQuoteType != -1) {
            _item_1.setQuoteType(_cursor.getString(_cursorIndexOfQuoteType));
          }
          if (_cursorIndexOfQuoteSourceName != -1) {
            _item_1.setQuoteSourceName(_cursor.getString(_cursorIndexOfQuoteSourceName));
          }
          if (_cursorIndexOfCurrency != -1) {
            _item_1.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
          }
          if (_cursorIndexOfUnderlyingSymbol != -1) {
            _item_1.setUnderlyingSymbol(_cursor.getString(_cursorIndexOfUnderlyingSymbol));
          }
          if (_cursorIndexOfUnderlyingExchangeSymbol != -1) {
            _item_1.setUnderlyingExchangeSymbol(_cursor.getString(_cursorIndexOfUnderlyingExchangeSymbol));
          }
          if (_cursorIndexOfExpireDate != -1) {
            // Nullable Long columns test isNull first so NULL stays null instead of reading as 0.
            // The same pattern repeats for each Long and Double field below.
            final Long _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
            }
            _item_1.setExpireDate(_tmpExpireDate);
          }
          if (_cursorIndexOfExchange != -1) {
            _item_1.setExchange(_cursor.getString(_cursorIndexOfExchange));
          }
          if (_cursorIndexOfFullExchangeName != -1) {
            _item_1.setFullExchangeName(_cursor.getString(_cursorIndexOfFullExchangeName));
          }
          if (_cursorIndexOfMarket != -1) {
            _item_1.setMarket(_cursor.getString(_cursorIndexOfMarket));
          }
          if (_cursorIndexOfMarketState != -1) {
            _item_1.setMarketState(_cursor.getString(_cursorIndexOfMarketState));
          }
          if (_cursorIndexOfRegularMarketPrice != -1) {
            // For Double fields, a NULL would otherwise read as 0.0, which would look like a real
            // price or change.
            final Double _tmpRegularMarketPrice;
            if (_cursor.isNull(_cursorIndexOfRegularMarketPrice)) {
              _tmpRegularMarketPrice = null;
            } else {
              _tmpRegularMarketPrice = _cursor.getDouble(_cursorIndexOfRegularMarketPrice);
            }
            _item_1.setRegularMarketPrice(_tmpRegularMarketPrice);
          }
          if (_cursorIndexOfRegularMarketChange != -1) {
            final Double _tmpRegularMarketChange;
            if (_cursor.isNull(_cursorIndexOfRegularMarketChange)) {
              _tmpRegularMarketChange = null;
            } else {
              _tmpRegularMarketChange = _cursor.getDouble(_cursorIndexOfRegularMarketChange);
            }
            _item_1.setRegularMarketChange(_tmpRegularMarketChange);
          }
          if (_cursorIndexOfRegularMarketChangePercent != -1) {
            final Double _tmpRegularMarketChangePercent;
            if (_cursor.isNull(_cursorIndexOfRegularMarketChangePercent)) {
              _tmpRegularMarketChangePercent = null;
            } else {
              _tmpRegularMarketChangePercent = _cursor.getDouble(_cursorIndexOfRegularMarketChangePercent);
            }
            _item_1.setRegularMarketChangePercent(_tmpRegularMarketChangePercent);
          }
          if (_cursorIndexOfRegularMarketOpen != -1) {
            final Double _tmpRegularMarketOpen;
            if (_cursor.isNull(_cursorIndexOfRegularMarketOpen)) {
              _tmpRegularMarketOpen = null;
            } else {
              _tmpRegularMarketOpen = _cursor.getDouble(_cursorIndexOfRegularMarketOpen);
            }
            _item_1.setRegularMarketOpen(_tmpRegularMarketOpen);
          }
          if (_cursorIndexOfRegularMarketDayHigh != -1) {
            final Double _tmpRegularMarketDayHigh;
            if (_cursor.isNull(_cursorIndexOfRegularMarketDayHigh)) {
              _tmpRegularMarketDayHigh = null;
            } else {
              _tmpRegularMarketDayHigh = _cursor.getDouble(_cursorIndexOfRegularMarketDayHigh);
            }
            _item_1.setRegularMarketDayHigh(_tmpRegularMarketDayHigh);
          }
          if (_cursorIndexOfRegularMarketDayLow != -1) {
            final Double _tmpRegularMarketDayLow;
            if (_cursor.isNull(_cursorIndexOfRegularMarketDayLow)) {
              _tmpRegularMarketDayLow = null;
            } else {
              _tmpRegularMarketDayLow = _cursor.getDouble(_cursorIndexOfRegularMarketDayLow);
            }
            _item_1.setRegularMarketDayLow(_tmpRegularMarketDayLow);
          }
          if (_cursorIndexOfRegularMarketVolume != -1) {
            final Long _tmpRegularMarketVolume;
            if (_cursor.isNull(_cursorIndexOfRegularMarketVolume)) {
              _tmpRegularMarketVolume = null;
            } else {
              _tmpRegularMarketVolume = _cursor.getLong(_cursorIndexOfRegularMarketVolume);
            }
            _item_1.setRegularMarketVolume(_tmpRegularMarketVolume);
          }
          if (_cursorIndexOfRegularMarketPreviousClose != -1) {
            final Double _tmpRegularMarketPreviousClose;
            if (_cursor.isNull(_cursorIndexOfRegularMarketPreviousClose)) {
              _tmpRegularMarketPreviousClose = null;
            } else {
              _tmpRegularMarketPreviousClose = _cursor.getDouble(_cursorIndexOfRegularMarketPreviousClose);
            }
            _item_1.setRegularMarketPreviousClose(_tmpRegularMarketPreviousClose);
          }
          if (_cursorIndexOfRegularMarketTime != -1) {
            final Long _tmpRegularMarketTime;
            if (_cursor.isNull(_cursorIndexOfRegularMarketTime)) {
              _tmpRegularMarketTime = null;
            } else {
              _tmpRegularMarketTime = _cursor.getLong(_cursorIndexOfRegularMarketTime);
            }
            _item_1.setRegularMarketTime(_tmpRegularMarketTime);
          }
          if (_cursorIndexOfPostMarketChange != -1) {
            final Double _tmpPostMarketChange;
            if (_cursor.isNull(_cursorIndexOfPostMarketChange)) {
              _tmpPostMarketChange = null;
            } else {
              _tmpPostMarketChange = _cursor.getDouble(_cursorIndexOfPostMarketChange);
            }
            _item_1.setPostMarketChange(_tmpPostMarketChange);
          }
          if (_cursorIndexOfPostMarketChangePercent != -1) {
            final Double _tmpPostMarketChangePercent;
            if (_cursor.isNull(_cursorIndexOfPostMarketChangePercent)) {
              _tmpPostMarketChangePercent = null;
            } else {
              _tmpPostMarketChangePercent = _cursor.getDouble(_cursorIndexOfPostMarketChangePercent);
            }
            _item_1.setPostMarketChangePercent(_tmpPostMarketChangePercent);
          }
          if (_cursorIndexOfPostMarketPrice != -1) {
            final Double _tmpPostMarketPrice;
            if (_cursor.isNull(_cursorIndexOfPostMarketPrice)) {
              _tmpPostMarketPrice = null;
            } else {
              _tmpPostMarketPrice = _cursor.getDouble(_cursorIndexOfPostMarketPrice);
            }
            _item_1.setPostMarketPrice(_tmpPostMarketPrice);
          }
          if (_cursorIndexOfPostMarketTime != -1) {
            final Long _tmpPostMarketTime;
            if (_cursor.isNull(_cursorIndexOfPostMarketTime)) {
              _tmpPostMarketTime = null;
            } else {
              _tmpPostMarketTime = _cursor.getLong(_cursorIndexOfPostMarketTime);
            }
            _item_1.setPostMarketTime(_tmpPostMarketTime);
          }
          if (_cursorIndexOfPreMarketChange != -1) {
            final Double _tmpPreMarketChange;
            if (_cursor.isNull(_cursorIndexOfPreMarketChange)) {
              _tmpPreMarketChange = null;
            } else {
              _tmpPreMarketChange = _cursor.getDouble(_cursorIndexOfPreMarketChange);
            }
            _item_1.setPreMarketChange(_tmpPreMarketChange);
          }
          if (_cursorIndexOfPreMarketChangePercent != -1) {
            final Double _tmpPreMarketChangePercent;
            if (_cursor.isNull(_cursorIndexOfPreMarketChangePercent)) {
              _tmpPreMarketChangePercent = null;
            } else {
              _tmpPreMarketChangePercent = _cursor.getDouble(_cursorIndexOfPreMarketChangePercent);
            }
            _item_1.setPreMarketChangePercent(_tmpPreMarketChangePercent);
          }
          if (_cursorIndexOfPreMarketPrice != -1) {
            final Double _tmpPreMarketPrice;
            if (_cursor.isNull(_cursorIndexOfPreMarketPrice)) {
              _tmpPreMarketPrice = null;
            } else {
              _tmpPreMarketPrice = _cursor.getDouble(_cursorIndexOfPreMarketPrice);
            }
            _item_1.setPreMarketPrice(_tmpPreMarketPrice);
          }
          if (_cursorIndexOfPreMarketTime != -1) {
            final Long _tmpPreMarketTime;
            if (_cursor.isNull(_cursorIndexOfPreMarketTime)) {
              _tmpPreMarketTime = null;
            } else {
              _tmpPreMarketTime = _cursor.getLong(_cursorIndexOfPreMarketTime);
            }
            _item_1.setPreMarketTime(_tmpPreMarketTime);
          }
          if (_cursorIndexOfFiftyTwoWeekLowChange != -1) {
            final Double _tmpFiftyTwoWeekLowChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChange)) {
              _tmpFiftyTwoWeekLowChange = null;
            } else {
              _tmpFiftyTwoWeekLowChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChange);
            }
            _item_1.setFiftyTwoWeekLowChange(_tmpFiftyTwoWeekLowChange);
          }
          if (_cursorIndexOfFiftyTwoWeekLowChangePercent != -1) {
            final Double _tmpFiftyTwoWeekLowChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChangePercent)) {
              _tmpFiftyTwoWeekLowChangePercent = null;
            } else {
              _tmpFiftyTwoWeekLowChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChangePercent);
            }
            _item_1.setFiftyTwoWeekLowChangePercent(_tmpFiftyTwoWeekLowChangePercent);
          }
          if (_cursorIndexOfFiftyTwoWeekHighChange != -1) {
            final Double _tmpFiftyTwoWeekHighChange;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChange)) {
              _tmpFiftyTwoWeekHighChange = null;
            } else {
              _tmpFiftyTwoWeekHighChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChange);
            }
            _item_1.setFiftyTwoWeekHighChange(_tmpFiftyTwoWeekHighChange);
          }
          if (_cursorIndexOfFiftyTwoWeekHighChangePercent != -1) {
            final Double _tmpFiftyTwoWeekHighChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChangePercent)) {
              _tmpFiftyTwoWeekHighChangePercent = null;
            } else {
              _tmpFiftyTwoWeekHighChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChangePercent);
            }
            _item_1.setFiftyTwoWeekHighChangePercent(_tmpFiftyTwoWeekHighChangePercent);
          }
          if (_cursorIndexOfFiftyTwoWeekLow != -1) {
            final Double _tmpFiftyTwoWeekLow;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLow)) {
              _tmpFiftyTwoWeekLow = null;
            } else {
              _tmpFiftyTwoWeekLow = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLow);
            }
            _item_1.setFiftyTwoWeekLow(_tmpFiftyTwoWeekLow);
          }
          if (_cursorIndexOfFiftyTwoWeekHigh != -1) {
            final Double _tmpFiftyTwoWeekHigh;
            if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHigh)) {
              _tmpFiftyTwoWeekHigh = null;
            } else {
              _tmpFiftyTwoWeekHigh = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHigh);
            }
            _item_1.setFiftyTwoWeekHigh(_tmpFiftyTwoWeekHigh);
          }
          if (_cursorIndexOfFiftyDayAverage != -1) {
            final Double _tmpFiftyDayAverage;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverage)) {
              _tmpFiftyDayAverage = null;
            } else {
              _tmpFiftyDayAverage = _cursor.getDouble(_cursorIndexOfFiftyDayAverage);
            }
            _item_1.setFiftyDayAverage(_tmpFiftyDayAverage);
          }
          if (_cursorIndexOfFiftyDayAverageChange != -1) {
            final Double _tmpFiftyDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChange)) {
              _tmpFiftyDayAverageChange = null;
            } else {
              _tmpFiftyDayAverageChange = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChange);
            }
            _item_1.setFiftyDayAverageChange(_tmpFiftyDayAverageChange);
          }
          if (_cursorIndexOfFiftyDayAverageChangePercent != -1) {
            final Double _tmpFiftyDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChangePercent)) {
              _tmpFiftyDayAverageChangePercent = null;
            } else {
              _tmpFiftyDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChangePercent);
            }
            _item_1.setFiftyDayAverageChangePercent(_tmpFiftyDayAverageChangePercent);
          }
          if (_cursorIndexOfTwoHundredDayAverage != -1) {
            final Double _tmpTwoHundredDayAverage;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverage)) {
              _tmpTwoHundredDayAverage = null;
            } else {
              _tmpTwoHundredDayAverage = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverage);
            }
            _item_1.setTwoHundredDayAverage(_tmpTwoHundredDayAverage);
          }
          if (_cursorIndexOfTwoHundredDayAverageChange != -1) {
            final Double _tmpTwoHundredDayAverageChange;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChange)) {
              _tmpTwoHundredDayAverageChange = null;
            } else {
              _tmpTwoHundredDayAverageChange = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChange);
            }
            _item_1.setTwoHundredDayAverageChange(_tmpTwoHundredDayAverageChange);
          }
          if (_cursorIndexOfTwoHundredDayAverageChangePercent != -1) {
            final Double _tmpTwoHundredDayAverageChangePercent;
            if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChangePercent)) {
              _tmpTwoHundredDayAverageChangePercent = null;
            } else {
              _tmpTwoHundredDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChangePercent);
            }
            _item_1.setTwoHundredDayAverageChangePercent(_tmpTwoHundredDayAverageChangePercent);
          }
          if (_cursorIndexOfAverageDailyVolume3Month != -1) {
            final Long _tmpAverageDailyVolume3Month;
            if (_cursor.isNull(_cursorIndexOfAverageDailyVolume3Month)) {
              _tmpAverageDailyVolume3Month = null;
            } else {
              _tmpAverageDailyVolume3Month = _cursor.getLong(_cursorIndexOfAverageDailyVolume3Month);
            }
            _item_1.setAverageDailyVolume3Month(_tmpAverageDailyVolume3Month);
          }
          if (_cursorIndexOfAverageDailyVolume10Day != -1) {
            final Long _tmpAverageDailyVolume10Day;
            if (_cursor.isNull(_cursorIndexOfAverageDailyVolume10Day)) {
              _tmpAverageDailyVolume10Day = null;
            } else {
              _tmpAverageDailyVolume10Day = _cursor.getLong(_cursorIndexOfAverageDailyVolume10Day);
            }
            _item_1.setAverageDailyVolume10Day(_tmpAverageDailyVolume10Day);
          }
          if (_cursorIndexOfBid != -1) {
            final Double _tmpBid;
            if (_cursor.isNull(_cursorIndexOfBid)) {
              _tmpBid = null;
            } else {
              _tmpBid = _cursor.getDouble(_cursorIndexOfBid);
            }
            _item_1.setBid(_tmpBid);
          }
          if (_cursorIndexOfAsk != -1) {
            final Double _tmpAsk;
            if (_cursor.isNull(_cursorIndexOfAsk)) {
              _tmpAsk = null;
            } else {
              _tmpAsk = _cursor.getDouble(_cursorIndexOfAsk);
            }
            _item_1.setAsk(_tmpAsk);
          }
          if (_cursorIndexOfBidSize != -1) {
            final Long _tmpBidSize;
            if (_cursor.isNull(_cursorIndexOfBidSize)) {
              _tmpBidSize = null;
            } else {
              _tmpBidSize = _cursor.getLong(_cursorIndexOfBidSize);
            }
            _item_1.setBidSize(_tmpBidSize);
          }
          if (_cursorIndexOfAskSize != -1) {
            final Long _tmpAskSize;
            if (_cursor.isNull(_cursorIndexOfAskSize)) {
              _tmpAskSize = null;
            } else {
              _tmpAskSize = _cursor.getLong(_cursorIndexOfAskSize);
            }
            _item_1.setAskSize(_tmpAskSize);
          }
          if (_cursorIndexOfMarketCap != -1) {
            final Long _tmpMarketCap;
            if (_cursor.isNull(_cursorIndexOfMarketCap)) {
              _tmpMarketCap = null;
            } else {
              _tmpMarketCap = _cursor.getLong(_cursorIndexOfMarketCap);
            }
            _item_1.setMarketCap(_tmpMarketCap);
          }
          if (_cursorIndexOfTrailingPE != -1) {
            final Double _tmpTrailingPE;
            if (_cursor.isNull(_cursorIndexOfTrailingPE)) {
              _tmpTrailingPE = null;
            } else {
              _tmpTrailingPE = _cursor.getDouble(_cursorIndexOfTrailingPE);
            }
            _item_1.setTrailingPE(_tmpTrailingPE);
          }
          if (_cursorIndexOfEpsTrailingTwelveMonths != -1) {
            final Double _tmpEpsTrailingTwelveMonths;
            if (_cursor.isNull(_cursorIndexOfEpsTrailingTwelveMonths)) {
              _tmpEpsTrailingTwelveMonths = null;
            } else {
              _tmpEpsTrailingTwelveMonths = _cursor.getDouble(_cursorIndexOfEpsTrailingTwelveMonths);
            }
            _item_1.setEpsTrailingTwelveMonths(_tmpEpsTrailingTwelveMonths);
          }
          if (_cursorIndexOfVolume24Hr != -1) {
            final Long _tmpVolume24Hr;
            if (_cursor.isNull(_cursorIndexOfVolume24Hr)) {
              _tmpVolume24Hr = null;
            } else {
              _tmpVolume24Hr = _cursor.getLong(_cursorIndexOfVolume24Hr);
            }
            _item_1.setVolume24Hr(_tmpVolume24Hr);
          }
          if (_cursorIndexOfVolumeAllCurrencies != -1) {
            final Long _tmpVolumeAllCurrencies;
            if (_cursor.isNull(_cursorIndexOfVolumeAllCurrencies)) {
              _tmpVolumeAllCurrencies = null;
            } else {
              _tmpVolumeAllCurrencies = _cursor.getLong(_cursorIndexOfVolumeAllCurrencies);
            }
            _item_1.setVolumeAllCurrencies(_tmpVolumeAllCurrencies);
          }
          if (_cursorIndexOfCirculatingSupply != -1) {
            final Long _tmpCirculatingSupply;
            if (_cursor.isNull(_cursorIndexOfCirculatingSupply)) {
              _tmpCirculatingSupply = null;
            } else {
              _tmpCirculatingSupply = _cursor.getLong(_cursorIndexOfCirculatingSupply);
            }
            _item_1.setCirculatingSupply(_tmpCirculatingSupply);
          }
          if (_cursorIndexOfCoinImageUrl != -1) {
            _item_1.setCoinImageUrl(_cursor.getString(_cursorIndexOfCoinImageUrl));
          }
          if (_cursorIndexOfSourceInterval != -1) {
            final Long _tmpSourceInterval;
            if (_cursor.isNull(_cursorIndexOfSourceInterval)) {
              _tmpSourceInterval = null;
            } else {
              _tmpSourceInterval = _cursor.getLong(_cursorIndexOfSourceInterval);
            }
            _item_1.setSourceInterval(_tmpSourceInterval);
          }
          if (_cursorIndexOfGmtOffSetMilliseconds != -1) {
            final Long _tmpGmtOffSetMilliseconds;
            if (_cursor.isNull(_cursorIndexOfGmtOffSetMilliseconds)) {
              _tmpGmtOffSetMilliseconds = null;
            } else {
              _tmpGmtOffSetMilliseconds = _cursor.getLong(_cursorIndexOfGmtOffSetMilliseconds);
            }
            _item_1.setGmtOffSetMilliseconds(_tmpGmtOffSetMilliseconds);
          }
          if (_cursorIndexOfExchangeTimezoneName != -1) {
            _item_1.setExchangeTimezoneName(_cursor.getString(_cursorIndexOfExchangeTimezoneName));
          }
          if (_cursorIndexOfExchangeTimezoneShortName != -1) {
            _item_1.setExchangeTimezoneShortName(_cursor.getString(_cursorIndexOfExchangeTimezoneShortName));
          }
          if (_cursorIndexOfExchangeDataDelayedBy != -1) {
            final Long _tmpExchangeDataDelayedBy;
            if (_cursor.isNull(_cursorIndexOfExchangeDataDelayedBy)) {
              _tmpExchangeDataDelayedBy = null;
            } else {
              _tmpExchangeDataDelayedBy = _cursor.getLong(_cursorIndexOfExchangeDataDelayedBy);
            }
            _item_1.setExchangeDataDelayedBy(_tmpExchangeDataDelayedBy);
          }
          if (_cursorIndexOfEsgPopulated != -1) {
            // esgPopulated is held as an integer: NULL maps to null, 0 to false, and any other
            // value, such as 1 or 2, to true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfEsgPopulated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfEsgPopulated);
            }
            final Boolean _tmpEsgPopulated;
            if (_tmp == null) {
              _tmpEsgPopulated = null;
            } else {
              _tmpEsgPopulated = _tmp != 0;
            }
            _item_1.setEsgPopulated(_tmpEsgPopulated);
          }
          if (_cursorIndexOfTradeable != -1) {
            // tradeable decodes the same way: NULL stays null, 0 is false, and every non-zero
            // integer is true.
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTradeable)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfTradeable);
            }
            final Boolean _tmpTradeable;
            if (_tmp_1 == null) {
              _tmpTradeable = null;
            } else {
              _tmpTradeable = _tmp_1 != 0;
            }
            _item_1.setTradeable(_tmpTradeable);
          }
          // The method returns nothing; the result reaches the caller only through this add to the
          // list held in _map.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Only the cursor is closed here, including on the early return when the symbol column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Fills each list in the map with the Share rows whose stockId equals its key, using one SELECT
   * … IN query on user_shares per call. It follows loadQuotes step for step. An empty map needs no
   * work, a larger map is split into chunks of at most 999 keys handled by recursive calls, and
   * the method returns early when the key column is absent.
   */
  private void loadShares(final androidx.collection.LongSparseArray<ArrayList<Share>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // For 1000 ids, the loop sends one chunk of 999 recursively, and the single id left over goes
    // in the call after the loop.
    if(_map.size() > 999) {
      // Load in chunks of at most 999 keys
      androidx.collection.LongSparseArray<ArrayList<Share>> _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Share>>(999);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the map by position. Each chunk holds the caller's list objects,
        // so shares added in recursion reach getRelationsByPortfolioId.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadShares(_tmpInnerMap);
          _tmpInnerMap = new androidx.collection.LongSparseArray<ArrayList<Share>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadShares(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    // The column order here need not match the Share constructor, because each column is later
    // found by name.
    _stringBuilder.append("SELECT `id`,`stockId`,`typeId`,`count`,`price`,`tradeDate`,`commission`,`commissionId` FROM `user_shares` WHERE `stockId` IN (");
    final int _inputSize = _map.size();
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps its keys in ascending order, so ids are bound smallest first. With IN,
    // the order changes nothing.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = androidx.room.util.DBUtil.query(database, _stmt, false, null);
    try {
      // Without a stockId column, rows can't be tied to a list. The lists are left as they were,
      // and the cursor is closed in finally.
      final int _itemKeyIndex = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "stockId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfStockId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "stockId");
      final int _cursorIndexOfTypeId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "typeId");
      final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "count");
      final int _cursorIndexOfPrice = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfTradeDate = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "tradeDate");
      final int _cursorIndexOfCommission = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "commission");
      final int _cursorIndexOfCommissionId = androidx.room.util.CursorUtil.getColumnIndex(_cursor, "commissionId");
      while(_cursor.moveToNext()) {
        // The row's stockId picks its list. A row whose stockId is not a key is dropped by the
        // null check.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Share> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Share _item_1;
          final long _tmpId;
          // Share fields are primitives, so a column missing from the cursor gives 0. A NULL cell
          // also reads as 0 or 0.0, since no isNull check is made.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final long _tmpStockId;
          if (_cursorIndexOfStockId == -1) {
            _tmpStockId = 0;
          } else {
            _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
          }
          final int _tmpTypeId;
          if (_cursorIndexOfTypeId == -1) {
            _tmpTypeId = 0;
          } else {
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
          }
          final double _tmpCount;
          // count and price are read as doubles, so fractional amounts such as 2.5 keep their
          // fraction.
          if (_cursorIndexOfCount == -1) {
            _tmpCount = 0;
          } else {
            _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
          }
          final double _tmpPrice;
          if (_cursorIndexOfPrice == -1) {
            _tmpPrice = 0;
          } else {
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          }
          final long _tmpTradeDate;
          if (_cursorIndexOfTradeDate == -1) {
            _tmpTradeDate = 0;
          } else {
            _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
          }
          final double _tmpCommission;
          if (_cursorIndexOfCommission == -1) {
            _tmpCommission = 0;
          } else {
            _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
          }
          final int _tmpCommissionId;
          if (_cursorIndexOfCommissionId == -1) {
            _tmpCommissionId = 0;
          } else {
            _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
          }
          // The eight values are passed by position in the order id, stockId, typeId, count,
          // price, tradeDate, commission, commissionId. Swapping two values of the same type here
          // would still compile and mix up fields.
          _item_1 = new com.solderex.stocks.model.Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
          // Several share rows for one stock are appended to the same list, in cursor order.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing the cursor in finally also covers the early return when stockId is absent.
      _cursor.close();
    }
  }
}

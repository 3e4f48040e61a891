/*
 * Saves, changes, removes and reads Share rows in the user_shares table of a Room database. Each
 * write begins a transaction, marks it successful only after its statement finishes, and ends it
 * in a finally block, so an exception rolls the write back. Fixed-text statements are prepared
 * once per instance and borrowed and returned around each call. Reads either run once on the
 * calling thread, or return LiveData from the invalidation tracker that reruns the same bound
 * query whenever user_shares changes. Every read builds each Share from the eight columns in one
 * constructor order, and each list read is ordered by tradeDate descending.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Share;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Extends ShareDao so that upsert can keep the superclass behaviour while wrapping it in a
 * transaction here.
 */
public final class ShareDaoImpl extends ShareDao {
  /**
   * All adapters and statements below run on this database, and every write brackets its work with
   * this database's begin and end transaction calls.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so a row that would break a constraint, such as an id that already
   * exists, is skipped rather than raising an error.
   */
  private final EntityInsertionAdapter<Share> insertAdapter;

  /**
   * Uses UPDATE OR IGNORE keyed on id, so a row whose new values would break a constraint is left
   * unchanged rather than raising an error.
   */
  private final EntityDeletionOrUpdateAdapter<Share> updateAdapter;

  /**
   * Reusable delete statements. Each is compiled once, then borrowed with acquire and handed back
   * with release after every call.
   */
  private final SharedSQLiteStatement deleteByIdQuery;

  private final SharedSQLiteStatement deleteByStockIdQuery;

  private final SharedSQLiteStatement deleteAllQuery;

  public ShareDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Share>(database) {
      @Override
      public String createQuery() {
        // The column order here must match bind indices 1 to 8 below. Reordering one without the
        // other writes values into the wrong columns.
        return "INSERT OR IGNORE INTO `user_shares` (`id`,`stockId`,`typeId`,`count`,`price`,`tradeDate`,`commission`,`commissionId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Share value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStockId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindDouble(4, value.getCount());
        stmt.bindDouble(5, value.getPrice());
        stmt.bindLong(6, value.getTradeDate());
        stmt.bindDouble(7, value.getCommission());
        stmt.bindLong(8, value.getCommissionId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Share>(database) {
      @Override
      public String createQuery() {
        // The SET list includes id itself, but parameters 1 and 9 both come from getId, so an
        // update never moves a row to another id.
        return "UPDATE OR IGNORE `user_shares` SET `id` = ?,`stockId` = ?,`typeId` = ?,`count` = ?,`price` = ?,`tradeDate` = ?,`commission` = ?,`commissionId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Share value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStockId());
        stmt.bindLong(3, value.getTypeId());
        stmt.bindDouble(4, value.getCount());
        stmt.bindDouble(5, value.getPrice());
        stmt.bindLong(6, value.getTradeDate());
        stmt.bindDouble(7, value.getCommission());
        stmt.bindLong(8, value.getCommissionId());
        // Parameter 9 is the WHERE id. For example, a Share with id 5 changes only row 5, and if
        // no row 5 exists nothing changes.
        stmt.bindLong(9, value.getId());
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_shares WHERE id = ?";
        return _query;
      }
    };
    this.deleteByStockIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_shares WHERE stockId = ?";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_shares";
        return _query;
      }
    };
  }

  @Override
  public void upsert(final Share share) {
    // Runs everything ShareDao.upsert does on this database inside one transaction, committed only
    // if that call returns without throwing.
    database.beginTransaction();
    try {
      super.upsert(share);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateAll(List<Share> shares) {
    // Room throws if this blocking call is made while a suspending transaction is active, rather
    // than risk a deadlock.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Applies the update once per element. All rows commit together, or none do if one throws.
      // An empty list commits without changing anything.
      updateAdapter.handleMultiple(shares);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Share>> observeByStockId(long stockId) {
    final String _sql = "SELECT * FROM user_shares WHERE stockId = ? ORDER BY tradeDate DESC";
    // Borrows a pooled query with one argument slot. The stockId is bound once here and reused on
    // every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stockId);
    // With inTransaction false, the callable runs on Room's query executor while the LiveData is
    // observed, and again after any write that invalidates user_shares.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_shares"}, false, new Callable<List<Share>>() {
      @Override
      public List<Share> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
          final int _cursorIndexOfCommissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionId");
          // The row count only sets the initial capacity of the list. An empty cursor yields an
          // empty list, not null.
          final List<Share> _result = new ArrayList<Share>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Share _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStockId;
            _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final double _tmpCount;
            _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpTradeDate;
            _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
            final double _tmpCommission;
            _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
            final int _tmpCommissionId;
            _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
            // Arguments must follow the Share constructor order, which differs from nothing else
            // here but must stay in step with the column lookups above.
            _item = new Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query lives as long as the callable, so it goes back to Room's pool only when
      // the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(Share share) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row, so callers can tell a
      // skipped insert from a stored one.
      long _result = insertAdapter.insertAndReturnId(share);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByStockId(long stockId) {
    database.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. It must be released in the finally block, or later
    // calls would have to compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = deleteByStockIdQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stockId);
    database.beginTransaction();
    try {
      // The count of deleted rows is discarded. A stockId with no rows simply deletes nothing.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released only after the transaction has ended, so the statement is not reused while still
      // part of the open transaction.
      deleteByStockIdQuery.release(_stmt);
    }
  }

  @Override
  public void update(Share share) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The number of changed rows is discarded, so an update for an id not in the table completes
      // without any error.
      updateAdapter.handle(share);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(long id) {
    database.assertNotSuspendingTransaction();
    // Same borrow, bind and release pattern as deleteByStockId, keyed on the primary id instead.
    final SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Share>> observeAll() {
    final String _sql = "SELECT * FROM user_shares ORDER BY tradeDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"user_shares"}, false, new Callable<List<Share>>() {
      @Override
      public List<Share> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
          final int _cursorIndexOfCommissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionId");
          final List<Share> _result = new ArrayList<Share>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Share _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStockId;
            _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final double _tmpCount;
            _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpTradeDate;
            _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
            final double _tmpCommission;
            _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
            final int _tmpCommissionId;
            _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
            _item = new Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Share getById(long id) {
    // Runs synchronously on the calling thread. Room rejects this on the main thread unless the
    // database was built to allow main-thread queries.
    final String _sql = "SELECT * FROM user_shares WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
      final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
      final int _cursorIndexOfCommissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionId");
      final Share _result;
      // Reads at most the first row. An id that is not in the table returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpStockId;
        _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final double _tmpCount;
        _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final long _tmpTradeDate;
        _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
        final double _tmpCommission;
        _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
        final int _tmpCommissionId;
        _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
        _result = new Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is not kept after this call, so both the cursor and the pooled statement are
      // given back before returning.
      _statement.release();
    }
  }

  @Override
  public List<Share> getAll() {
    // A one-shot form of observeAll. It reads the table once, with the same tradeDate descending
    // order.
    final String _sql = "SELECT * FROM user_shares ORDER BY tradeDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
      final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
      final int _cursorIndexOfCommissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionId");
      final List<Share> _result = new ArrayList<Share>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Share _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpStockId;
        _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        final double _tmpCount;
        _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
        final double _tmpPrice;
        _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
        final long _tmpTradeDate;
        _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
        final double _tmpCommission;
        _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
        final int _tmpCommissionId;
        _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
        _item = new Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Removes every row of user_shares in one statement inside a transaction.
    final SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllQuery.release(_stmt);
    }
  }

  @Override
  public void deleteByStockIds(List<Long> stockIds) {
    database.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per list element. For example, three stockIds give "DELETE
    // FROM user_shares WHERE stockId IN(?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_shares WHERE stockId IN(");
    final int _inputSize = stockIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the SQL text depends on the list size and so cannot be one
    // shared statement.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    // The argument index starts at 1 and advances once per element, so list order maps to
    // placeholder order.
    for (Long _item : stockIds) {
      // A null element binds SQL NULL. "stockId IN (NULL)" is never true, so that element deletes
      // no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // All values are bound before the transaction begins. Only the delete itself runs inside the
    // transaction.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Share>> observeByStockIds(List<Long> stockIds) {
    // Builds the IN list the same way as deleteByStockIds. The list is read only here, so changing
    // it later does not change the query.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM user_shares WHERE stockId IN(");
    final int _inputSize = stockIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY tradeDate DESC");
    final String _sql = _stringBuilder.toString();
    // One argument per list element; the query has no other parameters. For example, two ids give
    // an argument count of 2.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : stockIds) {
      // As in deleteByStockIds, a null element matches no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Every rerun reuses the statement bound above, so the set of stockIds stays fixed for the
    // life of this LiveData.
    return database.getInvalidationTracker().createLiveData(new String[]{"user_shares"}, false, new Callable<List<Share>>() {
      @Override
      public List<Share> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStockId = CursorUtil.getColumnIndexOrThrow(_cursor, "stockId");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTradeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeDate");
          final int _cursorIndexOfCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "commission");
          final int _cursorIndexOfCommissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionId");
          // Each row becomes a Share in the same column order as the other reads; an empty match
          // gives an empty list.
          final List<Share> _result = new ArrayList<Share>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Share _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpStockId;
            _tmpStockId = _cursor.getLong(_cursorIndexOfStockId);
            final int _tmpTypeId;
            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
            final double _tmpCount;
            _tmpCount = _cursor.getDouble(_cursorIndexOfCount);
            final double _tmpPrice;
            _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
            final long _tmpTradeDate;
            _tmpTradeDate = _cursor.getLong(_cursorIndexOfTradeDate);
            final double _tmpCommission;
            _tmpCommission = _cursor.getDouble(_cursorIndexOfCommission);
            final int _tmpCommissionId;
            _tmpCommissionId = _cursor.getInt(_cursorIndexOfCommissionId);
            _item_1 = new Share(_tmpId,_tmpStockId,_tmpTypeId,_tmpCount,_tmpPrice,_tmpTradeDate,_tmpCommission,_tmpCommissionId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the bound query back to Room's pool once the callable is garbage-collected.
        _statement.release();
      }
    });
  }
}

/*
 * Manages share rows, which point at their stock through the stocks_id column. The deletes by
 * stock id or id list support the cascades run from StockDao and PortfolioDao. Upsert inserts
 * first and updates on conflict.
 */
package com.solderex.stocks.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderex.stocks.model.Share

@Dao
abstract class ShareDao {

    // region GET

    @Query("SELECT * FROM share WHERE id = :id")
    abstract fun getById(id: Long): Share?

    @Query("SELECT * FROM share")
    abstract fun observeAll(): LiveData<List<Share>>

    @Query("SELECT * FROM share")
    abstract fun getAll(): List<Share>

    @Query("SELECT * FROM share WHERE stocks_id = :stockId")
    abstract fun observeByStockId(stockId: Long): LiveData<List<Share>>

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM share WHERE stocks_id IN (:stockIds)")
    abstract fun observeByStockIds(stockIds: List<Long>): LiveData<List<Share>>

    // endregion

    // region INSERT

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(share: Share): Long

    // endregion

    // region UPDATE

    @Update
    abstract fun update(share: Share)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAll(shares: List<Share>)

    // endregion

    // region DELETE

    @Query("DELETE FROM share WHERE id = :id")
    abstract fun deleteById(id: Long)

    /**
     * Used by StockDao.updateStock to clear a stock's shares before its current list is
     * reinserted.
     */
    @Query("DELETE FROM share WHERE stocks_id = :stockId")
    abstract fun deleteByStockId(stockId: Long)

    @Query("DELETE FROM share WHERE stocks_id IN (:stockIds)")
    abstract fun deleteByStockIds(stockIds: List<Long>)

    @Query("DELETE FROM share")
    abstract fun deleteAll()

    // endregion

    @Transaction
    open fun upsert(share: Share) {
        // IGNORE turns a conflicting insert into -1, which is the cue to update the existing row
        // instead.
        if (insert(share) == -1L) {
            update(share)
        }
    }
}

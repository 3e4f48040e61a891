/*
 * Handles portfolio rows and assembles portfolios with their stocks, reaching the stock, share and
 * quote DAOs through the injected database. Deletion cascades by hand from the portfolio to its
 * shares and then its stocks. The read helpers fill each portfolio's stocks list in place before
 * returning it.
 */
package com.solderex.stocks.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.repository.room.BaseRoomDatabase

@Dao
abstract class PortfolioDao(private val room: BaseRoomDatabase) {

    // region GET

    @Query("SELECT * FROM portfolio WHERE id = :id")
    abstract fun getById(id: Long): Portfolio?

    @Query("SELECT * FROM portfolio WHERE id = :id")
    abstract fun observeById(id: Long): LiveData<List<Portfolio>>

    @Query("SELECT * FROM portfolio")
    abstract fun getAll(): List<Portfolio>

    @Query("SELECT * FROM portfolio")
    abstract fun observeAll(): LiveData<List<Portfolio>>

    // endregion

    // region INSERT

    @Insert
    abstract fun insert(portfolio: Portfolio): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(portfolios: List<Portfolio>)

    // endregion

    // region UPDATE

    @Update
    abstract fun update(portfolio: Portfolio): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAll(portfolios: List<Portfolio>): Int

    // endregion

    // region DELETE

    @Delete
    abstract fun delete(portfolio: Portfolio): Int

    @Query("DELETE FROM portfolio")
    abstract fun deleteAll()

    // endregion

    @Transaction
    open fun deleteWithStocks(portfolio: Portfolio): Int {
        // Only a removed row triggers the cascade, so deleting an unknown portfolio returns 0 and
        // leaves stocks and shares untouched.
        val count = delete(portfolio)
        if (count > 0) {
            // Stock ids are collected before the stocks are deleted, because afterwards this
            // lookup finds nothing and their shares would be left behind.
            val stockIds = room.stockDao()
                .getByPortfolioId(portfolio.id)
                .map { it.id }
            room.shareDao().deleteByStockIds(stockIds)
            room.stockDao().deleteByPortfolioId(portfolio.id)
        }
        return count
    }

    @Transaction
    open fun getWithShares(id: Long): Portfolio? = getById(id)?.apply {
        // Uses the portfolio's own sortType; getAllWithShares passes none, so its stocks keep
        // query order.
        stocks = room.stockDao()
            .findByPortfolioIdWithShares(id, sortType)
            .toMutableList()
    }

    @Transaction
    open fun getAllWithShares(): List<Portfolio> = getAll().apply {
        forEach { portfolio ->
            portfolio.stocks = room.stockDao()
                .findByPortfolioIdWithShares(portfolio.id)
                .toMutableList()
        }
    }

    @Transaction
    open fun getAllWithDetails() = getAll().apply {
        // The first pass loads plain stocks without shares; the second attaches each stock's quote
        // by symbol.
        forEach { it.stocks = ArrayList(room.stockDao().getByPortfolioId(it.id)) }
        forEach {
            if (it.stocks != null) {
                it.stocks = room.quoteDao().getStocksWithQuotes(it.stocks!!).toMutableList()
            }
        }
    }
}

/*
 * Manages stock rows per portfolio and builds stock objects that carry their quote and shares.
 * findByPortfolioIdWithShares loads each stock with its related quote and share rows through
 * StockWithRelations, copies them onto the Stock, and orders the list with sortStocks. updateStock
 * keeps the share table in step by rewriting a stock's shares after updating the stock row.
 */
package com.solderex.stocks.repository.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import androidx.room.Update
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.model.StockSortType.*
import com.solderex.stocks.repository.room.BaseRoomDatabase

@Dao
abstract class StockDao(private val room: BaseRoomDatabase) {

    // region GET

    @Transaction
    @Query("SELECT * FROM stock")
    abstract fun observeStock(): LiveData<Stock>

    @Query("SELECT * FROM stock")
    abstract fun getAll(): List<Stock>

    @Transaction
    @Query("SELECT * FROM stock WHERE portfolio_id = :portfolioId")
    abstract fun getRelationsByPortfolioId(portfolioId: Long): List<StockWithRelations>

    @Query("SELECT * FROM stock WHERE portfolio_id = :portfolioId")
    abstract fun observeByPortfolioId(portfolioId: Long): LiveData<List<Stock>>

    @Query("SELECT * FROM stock WHERE portfolio_id = :portfolioId")
    abstract fun getByPortfolioId(portfolioId: Long): List<Stock>

    // endregion

    // region INSERT

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(stock: Stock): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(stocks: List<Stock>)

    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAll(stocks: List<Stock>): Int

    @Update
    abstract fun update(stock: Stock): Int

    // endregion

    // region DELETE

    @Delete
    abstract fun delete(stock: Stock): Int

    @Query("DELETE FROM stock WHERE portfolio_id = :portfolioId")
    abstract fun deleteByPortfolioId(portfolioId: Long): Int

    @Query("DELETE FROM stock")
    abstract fun deleteAll()

    // endregion

    @Transaction
    open fun updateStock(stock: Stock): Int = update(stock).apply {
        room.shareDao().deleteByStockId(stock.id)
        stock.shares?.forEach { room.shareDao().insert(it) }
    }

    @Transaction
    open fun findByPortfolioIdWithShares(portfolioId: Long,
                                         sortType: StockSortType? = null): List<Stock> {
        val stocks = mutableListOf<Stock>()
        getRelationsByPortfolioId(portfolioId).forEach {
            stocks.add(it.stock.apply {
                // Only the first related quote is kept. With none, quote becomes null, which sorts
                // first in the ascending price and change orders.
                quote = it.quotes?.firstOrNull()
                shares = it.shares
            })
        }
        return sortStocks(stocks, sortType)
    }

    /**
     * Room fills both lists with extra queries matching this stock's id; quotes join on stock_id
     * while shares join on stocks_id.
     */
    class StockWithRelations(
        @Embedded val stock: Stock
    ) {
        @Relation(
            parentColumn = "id",
            entityColumn = "stock_id", entity = Quote::class
        )
        var quotes: List<Quote>? = null

        @Relation(parentColumn = "id", entityColumn = "stocks_id", entity = Share::class)
        var shares: List<Share>? = null
    }

    companion object {
        /**
         * Returns a new sorted list for each known type, with nulls first in ascending order.
         * Descending orders sort ascending and then reverse, so nulls land last. Example: prices
         * 5, null, 3 give null, 3, 5 for PRICE_ASC and 5, 3, null for PRICE_DESC.
         */
        fun sortStocks(stocks: List<Stock>, type: StockSortType?): List<Stock> {
            return when (type) {
                NAME_ASC -> stocks.sortedWith(compareBy(nullsFirst()) { it.displayName })
                // Reversing also flips the order of stocks with equal names, since the ascending
                // sort is stable.
                NAME_DESC -> stocks.sortedWith(compareBy(nullsFirst()) { it.displayName })
                    .reversed()
                SYMBOL_ASC -> stocks.sortedWith(compareBy(nullsFirst()) { it.displaySymbol })
                SYMBOL_DESC -> stocks.sortedWith(compareBy(nullsFirst()) { it.displaySymbol })
                    .reversed()
                PRICE_ASC -> stocks.sortedWith(compareBy(nullsFirst()) { it.quote?.regularMarketPrice })
                PRICE_DESC -> stocks.sortedWith(compareBy(nullsFirst()) { it.quote?.regularMarketPrice })
                    .reversed()
                CHANGE_ASC -> stocks.sortedWith(compareBy(nullsFirst()) { it.quote?.regularMarketChange })
                CHANGE_DESC -> stocks.sortedWith(compareBy(nullsFirst()) { it.quote?.regularMarketChange })
                    .reversed()
                CHANGE_PERCENT_ASC -> stocks.sortedWith(compareBy(nullsFirst()) {
                    it.quote?.regularMarketChangePercent
                })
                CHANGE_PERCENT_DESC -> stocks.sortedWith(compareBy(nullsFirst()) {
                    it.quote?.regularMarketChangePercent
                })
                    .reversed()
                else -> return stocks
            }
        }
    }
}

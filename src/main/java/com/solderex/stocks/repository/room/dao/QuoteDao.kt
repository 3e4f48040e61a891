/*
 * Stores market quotes keyed by symbol and attaches them to stocks. A lookup goes from a symbol
 * list to a map by symbol, and from there to each stock's quote field.
 */
package com.solderex.stocks.repository.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock

@Dao
abstract class QuoteDao {

    // region GET

    @Query("SELECT * FROM quote WHERE symbol = :symbol")
    abstract fun getQuote(symbol: String): Quote?

    @Query("SELECT * FROM quote WHERE symbol IN (:symbolList)")
    abstract fun getQuotes(vararg symbolList: String): List<Quote>

    // endregion

    // region INSERT

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(quote: Quote): Long

    // endregion

    // region UPDATE

    @Update
    abstract fun update(quote: Quote)

    // endregion

    @Transaction
    open fun upsertAll(quotes: List<Quote>) {
        for (quote in quotes) {
            // IGNORE makes a conflicting insert return -1, so the existing row is overwritten by
            // update instead.
            if (insert(quote) == -1L) {
                update(quote)
            }
        }
    }

    @Transaction
    open fun getQuotesBySymbols(vararg symbols: String): Map<String, Quote> {
        val map = HashMap<String, Quote>()
        getQuotes(*symbols).forEach {
            // If two rows share a symbol, the later one wins.
            map[it.symbol] = it
        }
        return map
    }

    @Transaction
    open fun fillQuotes(stocks: Array<Stock>): Array<Stock> {
        val symbols = Array(stocks.size) { stocks[it].symbol }
        val map = getQuotesBySymbols(*symbols)
        // Mutates the given stocks in place. A stock whose symbol has no quote row gets null,
        // which clears any earlier quote.
        stocks.forEach { it.quote = map[it.symbol] }
        return stocks
    }

    @Transaction
    open fun getStocksWithQuotes(stocks: List<Stock>): List<Stock> {
       return fillQuotes(stocks.toTypedArray()).toList()
    }
}

/*
 * Rebuilds the database from schema 1 into schema 2. The old portfolios and user_stocks rows are
 * read into memory, all tables are dropped, and the new quotes, user_stocks and user_portfolios
 * tables are created with camelCase columns. The saved rows are then inserted again. When there
 * were no portfolios, or when any step throws, the result is empty tables with one default
 * portfolio.
 */
package com.solderex.stocks.repository.room.migrations

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solderex.stocks.R
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.helpers.DatabaseUtils
import timber.log.Timber

class Migration1To2(private val context: Context) : Migration(1, 2) {

    /**
     * Keeps each portfolio's _id, so stocks that point to it through portfolio_id still match
     * after the rebuild.
     */
    private fun readPortfolios(db: SupportSQLiteDatabase): List<Portfolio> {
        var cursor: Cursor? = null
        val result = arrayListOf<Portfolio>()
        try {
            cursor = db.query("SELECT * FROM portfolios")
            var portfolioId = System.currentTimeMillis()
            while (cursor != null && cursor.moveToNext()) {
                result.add(Portfolio(
                        cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getLong(cursor.getColumnIndex("sort_order"))
                ))
            }
            // The old sort_order is replaced by values counting up from the current time in
            // milliseconds. Sorting descending first reverses the order: old orders 0, 1, 2 become
            // T+2, T+1, T.
            result.sortByDescending { it.sortOrder }
            result.forEach { portfolio -> portfolio.sortOrder = portfolioId++ }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Maps the old custom_name, portfolio_id and sort_order columns onto the new field names and
     * rewrites futures symbols. Each row gets a new id that counts up from the current time in
     * milliseconds, so ids are unique within one run.
     */
    private fun readUserStocks(db: SupportSQLiteDatabase): List<Stock> {
        var cursor: Cursor? = null
        val result = arrayListOf<Stock>()
        try {
            cursor = db.query("SELECT * FROM user_stocks")
            var stockId = System.currentTimeMillis()
            while (cursor != null && cursor.moveToNext()) {
                val symbol = cursor.getString(cursor.getColumnIndex("symbol"))
                var formattedSymbol = symbol
                val name = cursor.getString(cursor.getColumnIndex("custom_name"))
                val icon = cursor.getString(cursor.getColumnIndex("icon"))
                val portfolioId = cursor.getLong(cursor.getColumnIndex("portfolio_id"))
                val sortOrder = cursor.getLong(cursor.getColumnIndex("sort_order"))
                val typeDisp = cursor.getString(cursor.getColumnIndex("type_disp"))
                if (typeDisp == "Futures") {
                    // Convert futures symbols to the "=F" form
                    if (symbol.startsWith("IW") && symbol.endsWith(".NYB")) {
                        // For example, any symbol starting with IW and ending in .NYB becomes W=F.
                        formattedSymbol = "W=F"
                    } else if (symbol.startsWith("IC") && symbol.endsWith(".NYB")) {
                        formattedSymbol = "C=F"
                    } else if (symbol.startsWith("IS") && symbol.endsWith(".NYB")) {
                        formattedSymbol = "S=F"
                    } else {
                        // Takes the text before the first dot minus its last three characters, so
                        // "ESZ18.CME" becomes "ES=F". A symbol with no dot, or fewer than three
                        // characters before it, is kept as is.
                        val index = symbol.indexOf(".")
                        if (index >= 3) formattedSymbol = symbol.substring(0, index - 3) + "=F"
                    }
                }
                result.add(Stock(stockId++, formattedSymbol, name, icon, portfolioId, sortOrder))
            }
        } finally {
            cursor?.close()
        }
        return result
    }

    /**
     * Runs after DatabaseUtils.dropAllTables. The column names here (portfolioId, sortOrder, name)
     * are the keys that the insert methods below put into ContentValues.
     */
    private fun createTables(db: SupportSQLiteDatabase) {
        DatabaseUtils.dropAllTables(db)
        db.execSQL("CREATE TABLE IF NOT EXISTS quotes (symbol TEXT NOT NULL, shortName TEXT, longName TEXT, quoteType TEXT, quoteSourceName TEXT, currency TEXT, underlyingSymbol TEXT, underlyingExchangeSymbol TEXT, expireDate INTEGER, exchange TEXT, fullExchangeName TEXT, market TEXT, marketState TEXT, regularMarketPrice REAL, regularMarketChange REAL, regularMarketChangePercent REAL, regularMarketOpen REAL, regularMarketDayHigh REAL, regularMarketDayLow REAL, regularMarketVolume INTEGER, regularMarketPreviousClose REAL, regularMarketTime INTEGER, postMarketChange REAL, postMarketChangePercent REAL, postMarketPrice REAL, postMarketTime INTEGER, fiftyTwoWeekLowChange REAL, fiftyTwoWeekLowChangePercent REAL, fiftyTwoWeekHighChange REAL, fiftyTwoWeekHighChangePercent REAL, fiftyTwoWeekLow REAL, fiftyTwoWeekHigh REAL, fiftyDayAverage REAL, fiftyDayAverageChange REAL, fiftyDayAverageChangePercent REAL, twoHundredDayAverage REAL, twoHundredDayAverageChange REAL, twoHundredDayAverageChangePercent REAL, averageDailyVolume3Month INTEGER, averageDailyVolume10Day INTEGER, bid REAL, ask REAL, bidSize INTEGER, askSize INTEGER, marketCap INTEGER, trailingPE REAL, epsTrailingTwelveMonths REAL, sourceInterval INTEGER, gmtOffSetMilliseconds INTEGER, exchangeTimezoneName TEXT, exchangeTimezoneShortName TEXT, exchangeDataDelayedBy INTEGER, esgPopulated INTEGER, tradeable INTEGER, PRIMARY KEY(symbol))")
        db.execSQL("CREATE TABLE IF NOT EXISTS user_stocks (id INTEGER NOT NULL, symbol TEXT NOT NULL, name TEXT, icon TEXT, portfolioId INTEGER, sortOrder INTEGER, PRIMARY KEY(id))")
        db.execSQL("CREATE TABLE IF NOT EXISTS user_portfolios (id INTEGER NOT NULL, name TEXT NOT NULL, sortOrder INTEGER NOT NULL, PRIMARY KEY(id))")
    }

    /**
     * The reads must come before createTables, because the tables they read are dropped there.
     * Stocks are inserted only when at least one portfolio was read; otherwise the stocks are
     * discarded.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            val portfolios = readPortfolios(db)
            val stocks = readUserStocks(db)
            createTables(db)
            if (portfolios.isEmpty()) {
                insertDefaultPortfolio(db)
            } else {
                insertPortfolios(db, portfolios)
                insertUserStocks(db, stocks)
            }
        } catch (e: Exception) {
            // Any failure, whether in reading, creating or inserting, leads to a fresh set of
            // empty tables with only the default portfolio. An exception thrown during this
            // recovery leaves migrate.
            Timber.e(e)
            createTables(db)
            insertDefaultPortfolio(db)
        }
    }

    /**
     * The default portfolio in this version's columns; its sort type and currency come with later
     * migrations.
     */
    private fun insertDefaultPortfolio(db: SupportSQLiteDatabase) {
        val values = ContentValues().apply {
            put("name", context.getString(R.string.default_portfolio_name))
            // The current time in milliseconds is used as the sort order, the same scale that
            // readPortfolios assigns.
            put("sortOrder", System.currentTimeMillis())
        }
        db.insert("user_portfolios", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    private fun insertPortfolios(db: SupportSQLiteDatabase, portfolios: List<Portfolio>) {
        portfolios.forEach { portfolio ->
            val values = ContentValues().apply {
                put("id", portfolio.id)
                put("name", portfolio.name)
                put("sortOrder", portfolio.sortOrder)
            }
            // CONFLICT_REPLACE means a row with an id that is already present replaces the earlier
            // row.
            db.insert("user_portfolios", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    private fun insertUserStocks(db: SupportSQLiteDatabase, stocks: List<Stock>) {
        stocks.forEach { stock ->
            val values = ContentValues().apply {
                put("id", stock.id)
                put("symbol", stock.symbol)
                put("name", stock.name)
                put("icon", stock.icon)
                put("portfolioId", stock.portfolioId)
                put("sortOrder", stock.sortOrder)
            }
            // Stock ids are unique, since readUserStocks increments the id for each row.
            // CONFLICT_REPLACE therefore has nothing to replace here.
            db.insert("user_stocks", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}

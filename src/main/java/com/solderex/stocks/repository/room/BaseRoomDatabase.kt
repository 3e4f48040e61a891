/*
 * Declares the Room database that stores alerts, stocks, portfolios, quotes and shares at schema
 * version 3. It has one abstract accessor per DAO, and Room generates the bodies. Callers build it
 * under the NAME file and reach each table only through these DAOs.
 */
package com.solderex.stocks.repository.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.repository.room.dao.AlertDao
import com.solderex.stocks.repository.room.dao.PortfolioDao
import com.solderex.stocks.repository.room.dao.QuoteDao
import com.solderex.stocks.repository.room.dao.ShareDao
import com.solderex.stocks.repository.room.dao.StockDao

@Database(
    entities = [
        Alert::class,
        Stock::class,
        Portfolio::class,
        Quote::class,
        Share::class],
    version = 3
)
abstract class BaseRoomDatabase : RoomDatabase() {

    abstract fun alertDao(): AlertDao

    abstract fun quoteDao(): QuoteDao

    abstract fun stockDao(): StockDao

    abstract fun portfolioDao(): PortfolioDao

    abstract fun shareDao(): ShareDao

    companion object {
        /**
         * File name passed to Room's builder; changing it makes Room open a different, empty
         * database file.
         */
        const val NAME = "stocks.db"
    }
}

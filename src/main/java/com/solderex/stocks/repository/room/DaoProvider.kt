/*
 * Lets callers get the five table DAOs without depending on how the database behind them is built
 * or opened.
 */
package com.solderex.stocks.repository.room

import com.solderex.stocks.repository.room.dao.AlertDao
import com.solderex.stocks.repository.room.dao.PortfolioDao
import com.solderex.stocks.repository.room.dao.QuoteDao
import com.solderex.stocks.repository.room.dao.ShareDao
import com.solderex.stocks.repository.room.dao.StockDao

interface DaoProvider {

    val quoteDao: QuoteDao

    val alertDao: AlertDao

    val stockDao: StockDao

    val portfolioDao: PortfolioDao

    val shareDao: ShareDao
}

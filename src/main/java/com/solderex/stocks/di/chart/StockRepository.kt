/*
 * Declares the stock data operations the app needs: charts, name search, trending and top lists,
 * region movers, financials, dividends and quotes. Every method returns its result directly rather
 * than through callbacks or suspend functions. getChartData can return null, while the list and
 * map methods return collections.
 */
package com.solderex.stocks.di.chart

import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.api.yahoo.response.financials.FinancialsResponse
import com.solderex.stocks.model.Mover
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange

interface StockRepository {

    fun getChartData(symbol: String, range: ChartRange): ChartData?
    fun getTrendingStocks(): List<Stock>
    fun getStocksByName(name: String): List<Stock>
    fun getTopStocks(region: String, limit: Int): List<Stock>
    /**
     * type and query default to null, so callers can sort without choosing an order or supplying
     * search text.
     */
    fun sortStocks(stocks: Array<out Stock>, type: StockSortType? = null, query: String? = null): List<Stock>
    fun filterAndSortStocks(stocks: Array<out Stock>, filter: Boolean, type: StockSortType? = null, query: String? = null): List<Stock>

    fun getMoversByRegion(region: Region): Map<Mover, List<Stock>>

    fun getFinancials(symbol: String, trailing: Boolean): Map<String, FinancialsResponse.Timeseries.Timeserie>
    /**
     * Takes one or more symbols as varargs and returns one map covering all of them.
     */
    fun getChartDataBySymbol(vararg symbol: String): Map<String, ChartData>
    fun getDividends(symbols: Array<String>, start: Long, end: Long): Map<String, List<Dividend>>

    fun getQuotes(vararg symbol: String): List<Quote>
}

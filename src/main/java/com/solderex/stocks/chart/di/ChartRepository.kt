/*
 * Declares what a chart provider supplies: chart data for one symbol and range, spark charts keyed
 * by symbol, and quotes, where full selects the fuller quote request. The last two may throw
 * IOException.
 */
package com.solderex.stocks.chart.di

import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import java.io.IOException

interface ChartRepository {
    fun getChartData(symbol: String, range: ChartRange): ChartData?
    @Throws(IOException::class)
    fun getSparkCharts(symbols: Array<String>): Map<String, ChartData>
    @Throws(IOException::class)
    fun getQuotes(symbols: Array<String>, full: Boolean): List<Quote>
}

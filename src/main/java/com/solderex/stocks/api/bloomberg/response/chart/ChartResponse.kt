/*
 * Chart data for one ticker: the previous close, the open price, a range, and the price and volume
 * series.
 */
package com.solderex.stocks.api.bloomberg.response.chart

data class ChartResponse(
    var ticker: String?,
    var previousClosingPriceOneTradingDayAgo: Double?,
    var openPrice: Double?,
    var range: Range?,
    var price: List<Price?>?,
    var volume: List<Volume?>?
)

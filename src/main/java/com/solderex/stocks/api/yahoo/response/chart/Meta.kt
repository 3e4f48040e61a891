/*
 * Describes the instrument behind a chart: currency, exchange, time zone and offset, previous
 * closes, current and listed trading periods, granularity and valid ranges.
 */
package com.solderex.stocks.api.yahoo.response.chart

/**
 * Every property is nullable, but the nested tradingPeriods lists, their TradingPeriod entries and
 * the validRanges strings are non-null types once the list exists.
 */
data class Meta (
    val currency: String? = null,
    val symbol: String? = null,
    val exchangeName: String? = null,
    val instrumentType: String? = null,
    val firstTradeDate: Long? = null,
    val gmtoffset: Long? = null,
    val timezone: String? = null,
    val exchangeTimezoneName: String? = null,
    val chartPreviousClose: Double? = null,
    val previousClose: Double? = null,
    val scale: Long? = null,
    val currentTradingPeriod: TradingPeriod? = null,
    val tradingPeriods: List<List<TradingPeriod>>? = null,
    val dataGranularity: String? = null,
    val validRanges: List<String>? = null
)

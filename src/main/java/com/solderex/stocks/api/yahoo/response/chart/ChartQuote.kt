/*
 * Holds parallel open, low, close, high and volume series; both the lists and their entries may be
 * null.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class ChartQuote(
    val `open`: List<Double?>? = null,
    val low: List<Double?>? = null,
    val volume: List<Long?>? = null,
    val close: List<Double?>? = null,
    val high: List<Double?>? = null
)

/*
 * Carries quote series as a list whose entries may each be null.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Indicators(
    val quote: List<ChartQuote?>? = null
)

/*
 * Top-level wrapper holding one optional Chart, which must be unwrapped before reading results.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class ChartResponse(
    val chart: Chart? = null
)

/*
 * Joins meta with timestamps and indicator series; timestamp entries may themselves be null.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Result(
    val meta: Meta? = null,
    val timestamp: List<Long?>? = null,
    val indicators: Indicators? = null
)

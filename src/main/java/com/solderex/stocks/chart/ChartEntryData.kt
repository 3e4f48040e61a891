/*
 * Holds one chart point's prices, volume, timestamp and range for marker views to read.
 */
package com.solderex.stocks.chart

import com.solderex.stocks.model.chart.ChartRange

data class ChartEntryData(
    val range: ChartRange,
    val close: Float,
    val open: Float,
    val high: Float,
    val low: Float,
    val volume: Float,
    val date: String,
    val timestamp: Long
)

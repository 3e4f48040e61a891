/*
 * Holds prepared chart series for line, candle and bar rendering, together with their x-axis
 * labels, the previous close, the high and low extremes, the last timestamp, whether volumes are
 * valid, and the range they were built for. Only chartRange can be reassigned after construction.
 */
package com.solderex.stocks.model.chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

class ChartData(
        val entries: ArrayList<Entry>,
        val candleEntries: ArrayList<CandleEntry>,
        val barEntries: ArrayList<BarEntry>,
        val xVals: ArrayList<String>,
        val xBarChartVals: ArrayList<String>?,
        private val previousClose: Float,
        private val maxHigh: Float,
        private val minLow: Float,
        val highClose: Float,
        val lowClose: Float,
        val lastTimeInMillis: Long,
        var chartRange: ChartRange,
        val volumesValid: Boolean)

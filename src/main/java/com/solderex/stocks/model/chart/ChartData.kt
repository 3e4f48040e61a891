package com.solderex.stocks.model.chart

import c.a.a.a.c.c_2
import c.a.a.a.c.i_2
import c.a.a.a.c.l_2

/**
 * Series and x-axis labels for one chart. xBarChartVals may be null, and chartRange is the only
 * mutable field.
 */
class ChartData(
        val entries: ArrayList<l_2>,
        val candleEntries: ArrayList<i_2>,
        val barEntries: ArrayList<c_2>,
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

/*
 * Pairs a stock with its value under one chart type, plus a mutable percent that defaults to 0.0.
 */
package com.solderex.stocks.ui.shares_chart.model

import com.solderex.stocks.model.Stock

data class ChartItemData(
    val type: ChartType,
    val stock: Stock,
    val value: Double,
    var valuePercent: Double = 0.0
)

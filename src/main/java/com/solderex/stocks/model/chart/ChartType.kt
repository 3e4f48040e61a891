/*
 * Chart styles for drawing price data: line, candle or bar.
 */
package com.solderex.stocks.model.chart

enum class ChartType {
    LINE, CANDLE, BAR
}

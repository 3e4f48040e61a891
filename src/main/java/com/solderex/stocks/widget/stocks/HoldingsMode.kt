/*
 * Two display modes for a portfolio widget's holdings totals, toggled by a tap.
 */
package com.solderex.stocks.widget.stocks

enum class HoldingsMode {
    MARKET_VALUE,
    GAINS
}

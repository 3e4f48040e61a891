/*
 * Lists the two stock list kinds, BASIC and HOLDINGS, which carry no data.
 */
package com.solderex.stocks.ui.common.fragment.stocks

enum class StockListType {
    BASIC,
    HOLDINGS
}

/*
 * Lists stock ordering choices; each value pairs a key and an ascending or descending direction
 * with the string resource ID for its label, except NONE, which has no direction.
 */
package com.solderex.stocks.model

import com.solderex.stocks.R

enum class StockSortType(val nameRes: Int) {
    NONE(R.string.sort_none),
    NAME_ASC(R.string.sort_name_asc),
    NAME_DESC(R.string.sort_name_desc),
    SYMBOL_ASC(R.string.sort_symbol_asc),
    SYMBOL_DESC(R.string.sort_symbol_desc),
    PRICE_ASC(R.string.sort_price_asc),
    PRICE_DESC(R.string.sort_price_desc),
    CHANGE_ASC(R.string.sort_change_asc),
    CHANGE_DESC(R.string.sort_change_desc),
    CHANGE_PERCENT_ASC(R.string.sort_change_percent_asc),
    CHANGE_PERCENT_DESC(R.string.sort_change_percent_desc)
}

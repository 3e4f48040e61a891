/*
 * A named stock grouping marked as market or portfolio, with an optional currency.
 */
package com.solderex.stocks.model

data class Category(
    val id: String,
    val name: String,
    val type: Type,
    val stocks: List<Stock>,
    val currency: String? = null
) {
    enum class Type {
        MARKET, PORTFOLIO
    }
}

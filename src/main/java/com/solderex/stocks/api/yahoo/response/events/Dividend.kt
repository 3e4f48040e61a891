/*
 * One dividend record; symbol and date are mutable, while amount and expected are fixed after
 * construction.
 */
package com.solderex.stocks.api.yahoo.response.events

data class Dividend(
    var symbol: String,
    val amount: Double,
    var date: Long,
    val expected: Boolean
)

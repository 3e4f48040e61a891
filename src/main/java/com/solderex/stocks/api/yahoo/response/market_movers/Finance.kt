/*
 * Holds the market movers result list and an untyped error, which callers cannot read because it
 * is private.
 */
package com.solderex.stocks.api.yahoo.response.market_movers

data class Finance(
    val result: List<Result>?,
    private val error: Any?
)

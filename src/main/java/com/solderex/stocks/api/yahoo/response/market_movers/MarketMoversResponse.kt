/*
 * Top-level market movers wrapper; callers reach quotes through finance, then result.
 */
package com.solderex.stocks.api.yahoo.response.market_movers

data class MarketMoversResponse(
    val finance: Finance?
)

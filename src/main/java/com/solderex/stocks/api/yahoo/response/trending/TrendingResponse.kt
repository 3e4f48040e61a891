/*
 * Top-level trending wrapper, whose nullable finance field may be absent.
 */
package com.solderex.stocks.api.yahoo.response.trending

data class TrendingResponse(
    val finance: Finance?
)

/*
 * One trending result entry, with every field nullable, so callers must handle a missing count or
 * quotes.
 */
package com.solderex.stocks.api.yahoo.response.trending

import com.solderex.stocks.model.Quote

data class Result(
        val count: Int?,
        val quotes: List<Quote>?,
        val jobTimestamp: Long?,
        val startInterval: Long?
)

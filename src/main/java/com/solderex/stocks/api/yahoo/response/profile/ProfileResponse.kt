package com.solderex.stocks.api.yahoo.response.profile

/**
 * Top-level wrapper; profile data is reached through quoteSummary, then its result list.
 */
data class ProfileResponse(
    val quoteSummary: QuoteSummary?
)

/*
 * The result list may be null or empty, so check it before indexing.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class QuoteSummary(
    val result: List<Result>?
)

/*
 * Top-level wrapper holding an optional QuoteSummary for an analysis response.
 */
package com.solderex.stocks.api.yahoo.response.analysis

data class AnalysisResponse(
        val quoteSummary: QuoteSummary?
)

/*
 * Top-level response object; its single nullable quoteSummary holds all results.
 */
package com.solderex.stocks.api.yahoo.response.statistics

data class StatisticsResponse(val quoteSummary: QuoteSummary?)

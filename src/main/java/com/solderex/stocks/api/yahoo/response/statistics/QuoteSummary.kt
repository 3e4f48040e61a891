/*
 * Wraps the nullable list of Result entries for one summary.
 */
package com.solderex.stocks.api.yahoo.response.statistics

data class QuoteSummary(val result: List<Result>?)

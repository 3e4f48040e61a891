/*
 * Wraps a nullable list of Result entries in an immutable data class.
 */
package com.solderex.stocks.api.yahoo.response.analysis

data class QuoteSummary(val result: List<Result>?)

/*
 * Pairs a nullable symbol with a nullable list of chart-package Result entries.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class SparkResult(
    var symbol: String?,
    var response: List<Result>?
)

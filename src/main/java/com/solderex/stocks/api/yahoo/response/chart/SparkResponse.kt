/*
 * Wraps a single nullable Spark, so callers must null-check before use.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class SparkResponse(
    var spark: Spark?
)

/*
 * Shaped like Chart but holds SparkResult entries, with error typed Any.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Spark(
    val result: List<SparkResult?>? = null,
    val error: Any? = null
)

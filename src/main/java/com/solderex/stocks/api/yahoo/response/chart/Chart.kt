/*
 * Pairs nullable chart results with an error field typed Any, so its shape is unfixed.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Chart(
    val result: List<Result?>? = null,
    val error: Any? = null
)

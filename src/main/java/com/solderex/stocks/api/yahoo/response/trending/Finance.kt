/*
 * Holds parsed trending results and an untyped error; both nullable.
 */
package com.solderex.stocks.api.yahoo.response.trending

data class Finance(
    val result: List<Result>?,
    val error: Any?
)

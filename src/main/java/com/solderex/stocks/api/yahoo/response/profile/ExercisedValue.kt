/*
 * Pairs display strings with the raw Double for an officer's exercised value.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class ExercisedValue(
    val fmt: String?,
    val longFmt: String?,
    val raw: Double?
)

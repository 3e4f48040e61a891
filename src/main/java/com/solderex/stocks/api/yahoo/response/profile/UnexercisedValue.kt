/*
 * Formatted text and raw Double for an officer's unexercised value.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class UnexercisedValue(
    val fmt: String?,
    val longFmt: String?,
    val raw: Double?
)
